/*
 * Builds the provider for an Android Context: the constructor and rebind both fill the two
 * services from their getInstance_ factories, then call initSyncObservables.
 */
package com.talronor.cupclub.categories;

import android.content.Context;

import com.talronor.cupclub.data.realm.RealmDataManager_;
import com.talronor.proxyapi.IntegrationService_;

public final class CategoriesProviderCachingImpl_
    extends CategoriesProviderCachingImpl
{

    private Context context_;

    private CategoriesProviderCachingImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static CategoriesProviderCachingImpl_ getInstance_(Context context) {
        return new CategoriesProviderCachingImpl_(context);
    }

    private void init_() {
        integrationService = IntegrationService_.getInstance_(context_);
        realmDataManager = RealmDataManager_.getInstance_(context_);
        initSyncObservables();
    }

    /**
     * Rerunning init_ also rebuilds the shared online stream.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
