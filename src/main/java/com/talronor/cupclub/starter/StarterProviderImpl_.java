/*
 * Subclass of StarterProviderImpl that fills both provider fields from a Context.
 */
package com.talronor.cupclub.starter;

import android.content.Context;

import com.talronor.cupclub.categories.CategoriesProviderCachingImpl_;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;

public final class StarterProviderImpl_
    extends StarterProviderImpl
{

    private Context context_;

    private StarterProviderImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static StarterProviderImpl_ getInstance_(Context context) {
        return new StarterProviderImpl_(context);
    }

    /**
     * Both providers come from their own getInstance_ with the same context, so rebind replaces
     * both together.
     */
    private void init_() {
        categoriesProvider = CategoriesProviderCachingImpl_.getInstance_(context_);
        profileProvider = ProfileProviderCachingImpl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
