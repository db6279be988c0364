/*
 * Subclass that builds the presenter for a given Context and fills its profileProvider with a
 * ProfileProviderCachingImpl_ for that Context. rebind swaps the Context and builds the provider
 * again.
 */
package com.talronor.cupclub.profile;

import android.content.Context;

public final class ProfilePresenter_
    extends ProfilePresenter
{

    private Context context_;

    private ProfilePresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static ProfilePresenter_ getInstance_(Context context) {
        return new ProfilePresenter_(context);
    }

    private void init_() {
        profileProvider = ProfileProviderCachingImpl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
