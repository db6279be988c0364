/*
 * Builds a MemoGridAdapter with the given context as its root context and then runs afterInject.
 * rebind swaps the context and repeats both steps.
 */
package com.talronor.cupclub.challenges.memo2;

import android.content.Context;

public final class MemoGridAdapter_
        extends MemoGridAdapter {

    private Context context_;

    private MemoGridAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static MemoGridAdapter_ getInstance_(Context context) {
        return new MemoGridAdapter_(context);
    }

    private void init_() {
        context = context_;
        afterInject();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
