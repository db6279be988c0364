/*
 * Builds a TutorialAdapter from a Context. The constructor and rebind both store the context and
 * copy it into the inherited mContext, so rebind swaps the context the adapter uses.
 */
package com.talronor.cupclub.tutorial;

import android.content.Context;

public final class TutorialAdapter_
    extends TutorialAdapter
{

    private Context context_;

    private TutorialAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static TutorialAdapter_ getInstance_(Context context) {
        return new TutorialAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
