/*
 * Builds a ChampionsAdapter by storing the context, assigning a Glide image manager and the root
 * context, and then calling initAdapter. rebind repeats this with a new context, which also
 * empties the item list.
 */
package com.talronor.cupclub.leaderboard;

import android.content.Context;

import com.talronor.cupclub.images.GlideImageManager_;

public final class ChampionsAdapter_ extends ChampionsAdapter {
    private Context context_;

    private ChampionsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ChampionsAdapter_ getInstance_(Context context) {
        return new ChampionsAdapter_(context);
    }

    private void init_() {
        imageManager = GlideImageManager_.getInstance_(context_);
        context = context_;
        initAdapter();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
