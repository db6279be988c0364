/*
 * Controller subclass built only through getInstance_, which makes a new instance on each call and
 * stores the given Context; rebind replaces that Context.
 */
package com.talronor.cupclub.challenges.memo2;

import android.content.Context;

public final class MemoGameControllerImpl_
    extends MemoGameControllerImpl
{

    private Context context_;

    private MemoGameControllerImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static MemoGameControllerImpl_ getInstance_(Context context) {
        return new MemoGameControllerImpl_(context);
    }

    /**
     * Empty, so construction and rebind only store the context.
     */
    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
