/*
 * Builds presenter instances through a static factory, a new one per call, each holding the given
 * context. rebind swaps that context and reruns an initializer that sets nothing.
 */
package com.talronor.cupclub.forgotpassword;

import android.content.Context;

public final class ForgotPasswordPresenter_
    extends ForgotPasswordPresenter
{

    private Context context_;

    private ForgotPasswordPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static ForgotPasswordPresenter_ getInstance_(Context context) {
        return new ForgotPasswordPresenter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
