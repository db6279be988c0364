/*
 * Fills in the presenter's three provider fields from a Context. getInstance_ builds a new
 * presenter on each call, and init_ gets each provider from that provider's own getInstance_
 * factory.
 */
package com.talronor.cupclub.categories;

import android.content.Context;

import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;
import com.talronor.cupclub.utils.NetworkStateChangeProvider_;

public final class CategoriesChoosePresenter_
        extends CategoriesChoosePresenter {

    private Context context_;

    private CategoriesChoosePresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static CategoriesChoosePresenter_ getInstance_(Context context) {
        return new CategoriesChoosePresenter_(context);
    }

    private void init_() {
        categoriesProvider = CategoriesProviderCachingImpl_.getInstance_(context_);
        profileProvider = ProfileProviderCachingImpl_.getInstance_(context_);
        networkStateChangeProvider = NetworkStateChangeProvider_.getInstance_(context_);
    }

    /**
     * Swaps in the new context and fetches all three providers again, replacing the ones injected
     * before.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
