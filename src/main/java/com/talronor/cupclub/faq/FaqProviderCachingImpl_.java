/*
 * Subclass that builds one shared FaqProviderCachingImpl on first request. It fills
 * integrationService and realmDataManager from their own singletons, then calls
 * initSyncObservables. Every later getInstance_ call returns the stored instance.
 */
package com.talronor.cupclub.faq;

import android.content.Context;

import com.talronor.cupclub.data.realm.RealmDataManager_;
import com.talronor.proxyapi.IntegrationService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaqProviderCachingImpl_
    extends FaqProviderCachingImpl
{

    private Context context_;

    private FaqProviderCachingImpl_(Context context) {
        context_ = context;
    }

    public static FaqProviderCachingImpl_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current notifier is cleared while the instance is built and restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the caller's, so the long-lived instance
            // holds no activity.
            instance_ = new FaqProviderCachingImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static FaqProviderCachingImpl_ instance_;

    private void init_() {
        integrationService = IntegrationService_.getInstance_(context_);
        realmDataManager = RealmDataManager_.getInstance_(context_);
        // Must run after both fields are set, because initSyncObservables reads them.
        initSyncObservables();
    }

}
