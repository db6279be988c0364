/*
 * Returns a ready LuckyWinsAdapter on every getInstance_ call: the image manager and context are
 * set first, then initAdapter creates the empty list.
 */
package com.talronor.cupclub.leaderboard;

import android.content.Context;

import com.talronor.cupclub.images.GlideImageManager_;

public final class LuckyWinsAdapter_
    extends LuckyWinsAdapter
{

    private Context context_;

    private LuckyWinsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static LuckyWinsAdapter_ getInstance_(Context context) {
        return new LuckyWinsAdapter_(context);
    }

    private void init_() {
        imageManager = GlideImageManager_.getInstance_(context_);
        context = context_;
        initAdapter();
    }

    /**
     * Switching the context re-runs the full setup, which also drops the current rows.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
