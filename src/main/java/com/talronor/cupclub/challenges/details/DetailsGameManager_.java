/*
 * Wraps the empty game-manager bean with a stored context and a factory. init_ sets nothing, so
 * creating or rebinding only records the context.
 */
package com.talronor.cupclub.challenges.details;

import android.content.Context;

public final class DetailsGameManager_
    extends DetailsGameManager
{

    private Context context_;

    private DetailsGameManager_(Context context) {
        context_ = context;
        init_();
    }

    public static DetailsGameManager_ getInstance_(Context context) {
        return new DetailsGameManager_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
