/*
 * Subclass of StarterPresenter that fills starterProvider from a Context. getInstance_ builds a
 * new presenter on each call, and rebind swaps the context and builds a new provider for it.
 */
package com.talronor.cupclub.starter;

import android.content.Context;

public final class StarterPresenter_
    extends StarterPresenter
{

    private Context context_;

    private StarterPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static StarterPresenter_ getInstance_(Context context) {
        return new StarterPresenter_(context);
    }

    private void init_() {
        starterProvider = StarterProviderImpl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
