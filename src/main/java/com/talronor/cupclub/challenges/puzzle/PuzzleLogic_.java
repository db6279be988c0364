/*
 * Wraps PuzzleLogic with a stored Context. getInstance_ creates a new instance on each call,
 * rebind replaces the context, and init_ does nothing.
 */
package com.talronor.cupclub.challenges.puzzle;

import android.content.Context;

public final class PuzzleLogic_
    extends PuzzleLogic
{

    private Context context_;

    private PuzzleLogic_(Context context) {
        context_ = context;
        init_();
    }

    public static PuzzleLogic_ getInstance_(Context context) {
        return new PuzzleLogic_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
