/*
 * Lazily creates one shared LeaderboardProviderImpl, gives it its IntegrationService and then
 * calls initOnlineObservables. Every later call returns that same object, whatever Context is
 * passed.
 */
package com.talronor.cupclub.leaderboard;

import android.content.Context;

import com.talronor.proxyapi.IntegrationService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LeaderboardProviderImpl_
    extends LeaderboardProviderImpl
{

    private static LeaderboardProviderImpl_ instance_;
    private Context context_;

    private LeaderboardProviderImpl_(Context context) {
        context_ = context;
    }

    public static LeaderboardProviderImpl_ getInstance_(Context context) {
        if (instance_ == null) {
            // Any active view-change notifier is swapped out for null while the provider is built,
            // then put back.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept so that the shared instance does not hold an
            // Activity.
            instance_ = new LeaderboardProviderImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        integrationService = IntegrationService_.getInstance_(context_);
        initOnlineObservables();
    }

}
