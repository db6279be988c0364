/*
 * Builds the presenter bound to a Context: getInstance_ creates a new instance, and init_ fills
 * the root context and provider fields. rebind swaps in a new Context and fetches the provider
 * again for it.
 */
package com.talronor.cupclub.onboard.checking;

import android.content.Context;

import com.talronor.cupclub.onboard.OnBoardProviderImpl_;

public final class OnBoardCheckingPresenter_
    extends OnBoardCheckingPresenter
{

    private Context context_;

    private OnBoardCheckingPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static OnBoardCheckingPresenter_ getInstance_(Context context) {
        return new OnBoardCheckingPresenter_(context);
    }

    private void init_() {
        onBoardProvider = OnBoardProviderImpl_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
