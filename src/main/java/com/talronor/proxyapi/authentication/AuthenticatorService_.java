/*
 * Each getInstance_ call builds a new instance; init_ binds nothing, as the base class has no
 * injected fields and its methods take the context as an argument.
 */
package com.talronor.proxyapi.authentication;

import android.content.Context;

public final class AuthenticatorService_
    extends AuthenticatorService
{

    private Context context_;

    private AuthenticatorService_(Context context) {
        context_ = context;
        init_();
    }

    public static AuthenticatorService_ getInstance_(Context context) {
        return new AuthenticatorService_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
