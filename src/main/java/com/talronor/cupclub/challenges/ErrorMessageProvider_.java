package com.talronor.cupclub.challenges;

import android.content.Context;

public final class ErrorMessageProvider_
    extends ErrorMessageProvider
{

    private Context context_;

    private ErrorMessageProvider_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new provider on every call; it reads its texts through the given context.
     */
    public static ErrorMessageProvider_ getInstance_(Context context) {
        return new ErrorMessageProvider_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
