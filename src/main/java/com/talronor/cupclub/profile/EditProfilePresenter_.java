/*
 * Presenter subclass that keeps a Context and fills profileProvider with a caching provider built
 * from it. getInstance_ makes a new instance on each call, and rebind swaps the context and
 * rebuilds the provider.
 */
package com.talronor.cupclub.profile;

import android.content.Context;

public final class EditProfilePresenter_
    extends EditProfilePresenter
{

    private Context context_;

    private EditProfilePresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static EditProfilePresenter_ getInstance_(Context context) {
        return new EditProfilePresenter_(context);
    }

    private void init_() {
        profileProvider = ProfileProviderCachingImpl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
