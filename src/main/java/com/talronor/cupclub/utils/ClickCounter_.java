package com.talronor.cupclub.utils;

import android.content.Context;

public final class ClickCounter_
    extends ClickCounter
{

    private Context context_;

    private ClickCounter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new counter, so every caller counts its own clicks.
     */
    public static ClickCounter_ getInstance_(Context context) {
        return new ClickCounter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
