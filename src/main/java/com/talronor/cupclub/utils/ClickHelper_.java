/*
 * Creates a ClickHelper bound to a Context. init_ sets nothing, so the constructor and rebind only
 * store the context in this subclass's own field.
 */
package com.talronor.cupclub.utils;

import android.content.Context;

public final class ClickHelper_
        extends ClickHelper {

    private Context context_;

    private ClickHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static ClickHelper_ getInstance_(Context context) {
        return new ClickHelper_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
