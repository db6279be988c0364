/*
 * Generated singleton form of ChallengeProviderImpl. The first getInstance_ call builds the only
 * instance from the application context, wires its two bean fields and then builds the sync
 * pipelines; later calls return that same instance.
 */
package com.talronor.cupclub.challenges.data;

import android.content.Context;

import com.talronor.proxyapi.IntegrationService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChallengeProviderImpl_
    extends ChallengeProviderImpl
{

    private static ChallengeProviderImpl_ instance_;
    private Context context_;

    private ChallengeProviderImpl_(Context context) {
        context_ = context;
    }

    public static ChallengeProviderImpl_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is swapped out while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ChallengeProviderImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Both fields must be assigned before initSyncObservables, because that method reads both of
     * them.
     */
    private void init_() {
        integrationService = IntegrationService_.getInstance_(context_);
        realmChallengesManager = RealmChallengesManager_.getInstance_(context_);
        initSyncObservables();
    }

}
