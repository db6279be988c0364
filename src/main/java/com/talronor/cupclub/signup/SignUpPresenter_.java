/*
 * Builds a SignUpPresenter tied to a context. The private constructor stores the context, then
 * init_ fills the presenter's authenticator service, profile provider and context fields from it;
 * rebind runs init_ again with a new context.
 */
package com.talronor.cupclub.signup;

import android.content.Context;

import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;
import com.talronor.proxyapi.authentication.AuthenticatorService_;

public final class SignUpPresenter_
    extends SignUpPresenter
{

    private Context context_;

    private SignUpPresenter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new presenter; nothing is cached here.
     */
    public static SignUpPresenter_ getInstance_(Context context) {
        return new SignUpPresenter_(context);
    }

    private void init_() {
        authenticatorService = AuthenticatorService_.getInstance_(context_);
        profileProvider = ProfileProviderCachingImpl_.getInstance_(context_);
        context = context_;
    }

    /**
     * Swaps the context and requests every dependency again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
