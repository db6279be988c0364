/*
 * Subclass that keeps a Context. getInstance_ builds a new object on every call, and rebind
 * replaces the stored Context. init_ has no body.
 */
package com.talronor.cupclub.challenges;

import android.content.Context;

public final class ProgressEmitter_
    extends ProgressEmitter
{

    private Context context_;

    private ProgressEmitter_(Context context) {
        context_ = context;
        init_();
    }

    public static ProgressEmitter_ getInstance_(Context context) {
        return new ProgressEmitter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
