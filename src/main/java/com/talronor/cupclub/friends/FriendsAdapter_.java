/*
 * Creates adapters through a static factory, a new one per call. init_ sets the image manager
 * before creating the empty list, and rebind reruns it, which drops any items already set.
 */
package com.talronor.cupclub.friends;

import android.content.Context;

import com.talronor.cupclub.images.GlideImageManager_;

public final class FriendsAdapter_
    extends FriendsAdapter
{

    private Context context_;

    private FriendsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static FriendsAdapter_ getInstance_(Context context) {
        return new FriendsAdapter_(context);
    }

    private void init_() {
        imageManager = GlideImageManager_.getInstance_(context_);
        initAdapter();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
