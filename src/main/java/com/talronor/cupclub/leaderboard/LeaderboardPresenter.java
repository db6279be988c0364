/*
 * Loads leaderboard data from the provider and pushes it to the attached view, one leaderboard
 * type at a time. init and switchLeaderboard each start a retrieval, and every retrieval first
 * cancels the previous subscription so only the latest request's results reach the view.
 * attachView must be called before init or switchLeaderboard, because the success callbacks use
 * the view field directly. detachedView nulls the view and unsubscribes the in-flight request.
 */
package com.talronor.cupclub.leaderboard;

import android.util.Log;

import com.talronor.proxyapi.data.response.LeaderboardItem;
import com.talronor.proxyapi.data.response.Season;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscription;

@EBean
class LeaderboardPresenter implements LeaderboardContract.Presenter {

    private static final String TAG = LeaderboardPresenter.class.getSimpleName();

    /**
     * Null until attachView and again after detachedView; the callbacks below use it without a
     * null check.
     */
    private LeaderboardContract.View view;

    @Bean(LeaderboardProviderImpl.class)
    LeaderboardProvider leaderboardProvider;

    /**
     * The single active request; replaced by each retrieve method after clearSubscription cancels
     * the old one.
     */
    private Subscription subscription;


    @Override
    public void init() {
        retrieveMainLeaderboard();
    }

    @Override
    public void switchLeaderboard(int leaderboardCode) {
        // Codes other than the three provider constants start no request, and the view keeps
        // showing the previous leaderboard.
        switch (leaderboardCode) {
            case LeaderboardProvider.MAIN:
                retrieveMainLeaderboard();
                break;
            case LeaderboardProvider.CHAMPIONS:
                retrieveChampionsLeaderboard();
                break;
            case LeaderboardProvider.LUCKY_WINS:
                retrieveLuckyWinsLeaderboard();
                break;
        }
    }

    @Override
    public void attachView(LeaderboardContract.View view) {
        this.view = view;
    }

    @Override
    public void detachedView(LeaderboardContract.View view) {
        this.view = null;
        clearSubscription();
    }

    private void clearSubscription() {
        // Skips null (nothing started yet) and already finished subscriptions.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Sends the top three entries of the season list to the view as a side effect, then emits only
     * the season name. A list of 10 yields subList(0, 3), and a list of 2 yields subList(0, 2), so
     * short lists never overflow. The provider has already sorted the list.
     */
    private Observable<String> retrieveLeadersAndSeasonName() {
        return leaderboardProvider.getGlobalLeaderboard()
                .doOnNext(season -> view.setLeaders(season.getLeaderboard().subList(0, Math.min(3, season.getLeaderboard().size()))))
                .map(season -> season.getSeason());
    }

    private Observable<List<LeaderboardItem>> retrieveUserLeaderboard() {
        // Truncates the user list to at most five entries (8 items become the first 5) before
        // handing it to the view as the MAIN leaderboard.
        return leaderboardProvider.getUserLeaderboard()
                .map(leaderboardItems -> leaderboardItems.subList(0, Math.min(5, leaderboardItems.size())))
                .doOnNext(leaderboardItems -> view.setLeaderboard(leaderboardItems, LeaderboardProvider.MAIN));
    }

    private void retrieveMainLeaderboard() {
        clearSubscription();
        // zip waits until both sources have emitted, so the title and both sections are revealed
        // together only after the leaders and the user list are set; if either source errors, the
        // error is logged and nothing is shown.
        subscription = Observable
                .zip(retrieveLeadersAndSeasonName(),
                        retrieveUserLeaderboard(),
                        (seasonName, leaderboardItems) -> {
                            // The user list has already reached the view in doOnNext, so only the
                            // season name is passed on.
                            return seasonName;
                        })
                .subscribe(seasonName -> {
                            view.setTitle(seasonName);
                            view.showLeaders(true);
                            view.showLeaderboard(true);
                        },
                        throwable -> Log.e(TAG, "retrieveMainLeaderboard: " + throwable.getMessage()));
    }

    private void retrieveChampionsLeaderboard() {
        // The CHAMPIONS and LUCKY_WINS paths differ only in their source and code, and both hide
        // the top-leaders section.
        clearSubscription();
        subscription = leaderboardProvider.getChampionsLeaderboard()
                .subscribe(leaderboardItems -> {
                            view.setLeaderboard(leaderboardItems, LeaderboardProvider.CHAMPIONS);
                            view.showLeaderboard(true);
                            view.showLeaders(false);
                        },
                        throwable -> Log.e(TAG, "retrieveChampionsLeaderboard: " + throwable.getMessage()));
    }

    private void retrieveLuckyWinsLeaderboard() {
        clearSubscription();
        subscription = leaderboardProvider.getLuckyWinsLeaderboard()
                .subscribe(leaderboardItems -> {
                            view.setLeaderboard(leaderboardItems, LeaderboardProvider.LUCKY_WINS);
                            view.showLeaderboard(true);
                            view.showLeaders(false);
                        },
                        throwable -> Log.e(TAG, "retrieveLuckyWinsLeaderboard: " + throwable.getMessage()));
    }
}
