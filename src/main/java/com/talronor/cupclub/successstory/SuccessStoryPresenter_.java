/*
 * Subclass of SuccessStoryPresenter that fills profileProvider from a Context. getInstance_ builds
 * a new presenter on each call, and rebind fetches the provider again for the new context.
 */
package com.talronor.cupclub.successstory;

import android.content.Context;

import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;

public final class SuccessStoryPresenter_
    extends SuccessStoryPresenter
{

    private Context context_;

    private SuccessStoryPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static SuccessStoryPresenter_ getInstance_(Context context) {
        return new SuccessStoryPresenter_(context);
    }

    private void init_() {
        profileProvider = ProfileProviderCachingImpl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
