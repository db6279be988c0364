/*
 * Builds the presenter for a given Context and fills its injected fields. Each getInstance_ call
 * creates a new instance, and init_ resolves the authenticator, click counter and profile provider
 * beans from that context before assigning the root context.
 */
package com.talronor.cupclub.signin;

import android.content.Context;

import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;
import com.talronor.cupclub.utils.ClickCounter_;
import com.talronor.proxyapi.authentication.AuthenticatorService_;

public final class SignInPresenter_
    extends SignInPresenter
{

    private Context context_;

    private SignInPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static SignInPresenter_ getInstance_(Context context) {
        return new SignInPresenter_(context);
    }

    private void init_() {
        authenticatorService = AuthenticatorService_.getInstance_(context_);
        clickCounter = ClickCounter_.getInstance_(context_);
        profileProvider = ProfileProviderCachingImpl_.getInstance_(context_);
        context = context_;
    }

    /**
     * Runs the full initialisation again, so all three beans are replaced as well as the context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
