/*
 * Returns a new MainLeaderboardAdapter on every getInstance_ call, filling in its colour, image
 * manager and context before initAdapter creates the empty list.
 */
package com.talronor.cupclub.leaderboard;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.talronor.cupclub.R;
import com.talronor.cupclub.images.GlideImageManager_;

public final class MainLeaderboardAdapter_
    extends MainLeaderboardAdapter
{

    private Context context_;

    private MainLeaderboardAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MainLeaderboardAdapter_ getInstance_(Context context) {
        return new MainLeaderboardAdapter_(context);
    }

    private void init_() {
        // Resolves the resource to the int colour that the adapter passes to setBackgroundColor.
        whiteBackground = ContextCompat.getColor(context_, R.color.primary_background);
        imageManager = GlideImageManager_.getInstance_(context_);
        context = context_;
        initAdapter();
    }

    /**
     * Setup re-runs with the new context, so the colour is resolved again and the rows are
     * cleared.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
