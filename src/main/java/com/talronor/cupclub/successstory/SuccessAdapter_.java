/*
 * Subclass of SuccessAdapter that injects its image manager from a Context and then runs
 * initAdapter, so each new instance or rebind starts with an empty list.
 */
package com.talronor.cupclub.successstory;

import android.content.Context;

import com.talronor.cupclub.images.GlideImageManager_;

public final class SuccessAdapter_
    extends SuccessAdapter
{

    private Context context_;

    private SuccessAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SuccessAdapter_ getInstance_(Context context) {
        return new SuccessAdapter_(context);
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
