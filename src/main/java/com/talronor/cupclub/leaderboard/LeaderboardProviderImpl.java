/*
 * Exposes the four leaderboard streams from the proxy service as a single shared instance.
 * initOnlineObservables builds each stream once after injection, so every getter returns the same
 * Observable object on every call. share lets subscribers active at the same time use one upstream
 * request. sync merges all four streams into a single sync result for the SyncModule base class,
 * reported under the LEADERBOARD sync type.
 */
package com.talronor.cupclub.leaderboard;

import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.response.LeaderboardItem;
import com.talronor.proxyapi.data.response.Season;

import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

/**
 * Singleton scope means the presenter, the fragment and the sync run all reach these same
 * Observable instances.
 */
@EBean(scope = EBean.Scope.Singleton)
public class LeaderboardProviderImpl extends SyncModule implements LeaderboardProvider {

    @Bean
    IntegrationService integrationService;

    private Observable<Season> seasonObservable;
    private Observable<List<LeaderboardItem>> userLeaderboardObs;
    private Observable<List<LeaderboardItem >> championsLeaderboardObs;
    private Observable<List<LeaderboardItem>> luckyWinsLeaderboardObs;

    @AfterInject
    void initOnlineObservables() {
        seasonObservable = integrationService.getProxyService().getGlobalLeaderboard()
                .map(season -> {
                    // Sorts the season's list in place by the items' natural order before it is
                    // shared, so the presenter's first three entries are the top of that order.
                    Collections.sort(season.getLeaderboard());
                    return season;
                })
                .share()
                .compose(ObservableUtils.applySchedulers());

        userLeaderboardObs = integrationService.getProxyService().getUserLeaderboard()
                .share()
                .compose(ObservableUtils.applySchedulers());

        championsLeaderboardObs = integrationService.getProxyService().getChampionsLeaderboard()
                .share()
                .compose(ObservableUtils.applySchedulers());

        luckyWinsLeaderboardObs = integrationService.getProxyService().getLuckyWinsLeaderboard()
                .share()
                .compose(ObservableUtils.applySchedulers());
    }

    @Override
    public Observable<Season> getGlobalLeaderboard() {
        return seasonObservable;
    }

    @Override
    public Observable<List<LeaderboardItem>> getUserLeaderboard() {
        return userLeaderboardObs;
    }

    @Override
    public Observable<List<LeaderboardItem>> getChampionsLeaderboard() {
        return championsLeaderboardObs;
    }

    @Override
    public Observable<List<LeaderboardItem>> getLuckyWinsLeaderboard() {
        return luckyWinsLeaderboardObs;
    }

    @Override
    protected SyncType getSyncType() {
        return SyncType.LEADERBOARD;
    }

    @Override
    protected Observable<SyncType> sync() {
        // merge subscribes to all four streams at once; because each is shared, a presenter
        // subscribed at the same moment gets its data from the same request rather than starting
        // another.
        return Observable.merge(
                getGlobalLeaderboard().compose(mapCompletedToBoolean()),
                getUserLeaderboard().compose(mapCompletedToBoolean()),
                getChampionsLeaderboard().compose(mapCompletedToBoolean()),
                getLuckyWinsLeaderboard().compose(mapCompletedToBoolean())
        )
                .compose(mapCompletedToSyncType())
                .compose(allowError());
    }
}
