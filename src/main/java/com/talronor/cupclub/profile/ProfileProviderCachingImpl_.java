/*
 * Subclass that builds the provider for a Context. Its constructor sets the service, the data
 * manager and the categories provider from their own getInstance_ factories for that Context, then
 * calls initSyncObservables, which needs the first two already set.
 */
package com.talronor.cupclub.profile;

import android.content.Context;

import com.talronor.cupclub.categories.CategoriesProviderCachingImpl_;
import com.talronor.cupclub.data.realm.RealmDataManager_;
import com.talronor.proxyapi.IntegrationService_;

public final class ProfileProviderCachingImpl_
    extends ProfileProviderCachingImpl
{

    private Context context_;

    private ProfileProviderCachingImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static ProfileProviderCachingImpl_ getInstance_(Context context) {
        return new ProfileProviderCachingImpl_(context);
    }

    private void init_() {
        integrationService = IntegrationService_.getInstance_(context_);
        realmDataManager = RealmDataManager_.getInstance_(context_);
        categoriesProvider = CategoriesProviderCachingImpl_.getInstance_(context_);
        initSyncObservables();
    }

    /**
     * Replaces the Context and repeats the whole setup, which also rebuilds the shared statistics
     * stream.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
