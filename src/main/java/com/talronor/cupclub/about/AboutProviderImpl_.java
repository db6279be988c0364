/*
 * Keeps one lazily built AboutProviderImpl tied to the application context. It assigns both
 * dependencies before calling initSyncObservables, so the online observable is built on non-null
 * services.
 */
package com.talronor.cupclub.about;

import android.content.Context;

import com.talronor.cupclub.data.realm.RealmDataManager_;
import com.talronor.proxyapi.IntegrationService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutProviderImpl_
    extends AboutProviderImpl
{

    private Context context_;
    private static AboutProviderImpl_ instance_;

    private AboutProviderImpl_(Context context) {
        context_ = context;
    }

    public static AboutProviderImpl_ getInstance_(Context context) {
        if (instance_ == null) {
            // Construction runs with no view-change notifier installed, and the caller's notifier
            // is put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so that the singleton holds no Activity.
            instance_ = new AboutProviderImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        integrationService = IntegrationService_.getInstance_(context_);
        realmDataManager = RealmDataManager_.getInstance_(context_);
        initSyncObservables();
    }

}
