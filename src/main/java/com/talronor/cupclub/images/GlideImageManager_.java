package com.talronor.cupclub.images;

import android.content.Context;

public final class GlideImageManager_
    extends GlideImageManager
{

    private Context context_;

    private GlideImageManager_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new manager on every call; its requests follow the lifecycle of the given context.
     */
    public static GlideImageManager_ getInstance_(Context context) {
        return new GlideImageManager_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
