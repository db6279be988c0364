/*
 * Runs a full data sync by subscribing to eight modules at once and emitting each module's
 * SyncType as its stream reports completion. An error from any module reaches the retry
 * transformer unless that module turned the error into a value itself. When every module
 * completes, the start and end times go to TimeManager. The network state provider drives retry
 * through a shared utility transformer.
 */
package com.talronor.cupclub.data;

import com.talronor.cupclub.about.AboutProviderImpl;
import com.talronor.cupclub.categories.CategoriesProviderCachingImpl;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl;
import com.talronor.cupclub.challenges.data.ChallengeResultSaver;
import com.talronor.cupclub.faq.FaqProviderCachingImpl;
import com.talronor.cupclub.leaderboard.LeaderboardProviderImpl;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl;
import com.talronor.cupclub.terms.TermsProviderCachingImpl;
import com.talronor.cupclub.utils.NetworkStateChangeProvider;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.cupclub.utils.TimeManager;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.functions.Func1;

@EBean
public class Synchronizer {

    @Bean(FaqProviderCachingImpl.class)
    SyncModule faqSyncModule;

    @Bean(AboutProviderImpl.class)
    SyncModule aboutSyncModule;

    @Bean(LeaderboardProviderImpl.class)
    SyncModule leaderboardSyncModule;

    @Bean(CategoriesProviderCachingImpl.class)
    SyncModule categoriesSyncModule;

    @Bean(ProfileProviderCachingImpl.class)
    SyncModule profileSyncModule;

    @Bean(ChallengeProviderImpl.class)
    SyncModule challengesSyncModule;

    @Bean(ChallengeResultSaver.class)
    SyncModule challengeResults;

    @Bean(TermsProviderCachingImpl.class)
    SyncModule termsSyncModule;

    @Bean
    NetworkStateChangeProvider networkStateChangeProvider;

    /**
     * The start time is taken when the stream is built, not when it is subscribed, so a late or
     * resubscribed run still measures from here.
     */
    public Observable<SyncModule.SyncType> startSync() {
        long start = System.currentTimeMillis();
        // Merge subscribes to all module streams together, so the order listed here does not fix
        // the order of the emitted types.
        return Observable.merge(
            categoriesSyncModule.sync(),
            faqSyncModule.sync(),
            aboutSyncModule.sync(),
            leaderboardSyncModule.sync(),
            challengesSyncModule.sync(),
            challengeResults.sync(),
            profileSyncModule.sync(),
            termsSyncModule.sync())
            .doOnCompleted(() -> TimeManager.getSynchronizationTime(
                start,
                System.currentTimeMillis()))
            .compose(ObservableUtils.networkRetryLogic(networkStateChangeProvider));
    }

    /**
     * Resubscribes after an error only if the device is offline when the error arrives, waiting
     * for the first online change and then two more seconds. If the device is online, the error
     * passes through unchanged.
     */
    private <T> Observable.Transformer<T, T> networkRetryLogic() {
        return obs -> obs.retryWhen(errors -> errors.flatMap(new Func1<Throwable, Observable<Boolean>>() {

            @Override
            public Observable<Boolean> call(Throwable throwable) {
                if (!networkStateChangeProvider.isOnline()) {
                    return networkStateChangeProvider
                        .getNetworkStateChanges()
                        .filter((online) -> online)
                        .take(1)
                        .delay(2, TimeUnit.SECONDS);
                } else {
                    return Observable.error(throwable);
                }

            }
        }));
    }
}
