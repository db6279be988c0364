/*
 * Creates MemoTilesAdapter instances and copies the given context into the base's context field,
 * both on creation and on rebind.
 */
package com.talronor.cupclub.challenges.memo2;

import android.content.Context;

public final class MemoTilesAdapter_
        extends MemoTilesAdapter {

    private Context context_;

    private MemoTilesAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MemoTilesAdapter_ getInstance_(Context context) {
        // Each call builds a new adapter; nothing is cached.
        return new MemoTilesAdapter_(context);
    }

    /**
     * The root context is the one card views are built with.
     */
    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
