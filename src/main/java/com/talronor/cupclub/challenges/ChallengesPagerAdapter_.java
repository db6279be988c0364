/*
 * Subclass that creates a ChallengesPagerAdapter for a context, setting the image manager from
 * GlideImageManager_ and the root context. rebind repeats this for a new context, which also
 * replaces the image manager.
 */
package com.talronor.cupclub.challenges;

import android.content.Context;

import com.talronor.cupclub.images.GlideImageManager_;

public final class ChallengesPagerAdapter_
    extends ChallengesPagerAdapter
{

    private Context context_;

    private ChallengesPagerAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ChallengesPagerAdapter_ getInstance_(Context context) {
        return new ChallengesPagerAdapter_(context);
    }

    private void init_() {
        imageManager = GlideImageManager_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
