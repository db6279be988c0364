/*
 * Builds a presenter from an Android context. The constructor stores the context and fills the six
 * dependency fields of the presenter, each from its bean's getInstance_ factory with that context.
 * Each getInstance_ call returns a new presenter object.
 */
package com.talronor.cupclub.challenges.details;

import android.content.Context;

public final class DetailsChallengePresenter_
    extends DetailsChallengePresenter
{

    private Context context_;

    private DetailsChallengePresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static DetailsChallengePresenter_ getInstance_(Context context) {
        return new DetailsChallengePresenter_(context);
    }

    private void init_() {
        challengeProvider = com.talronor.cupclub.challenges.data.ChallengeProviderImpl_.getInstance_(context_);
        imageManager = com.talronor.cupclub.images.GlideImageManager_.getInstance_(context_);
        communicationManager = com.talronor.cupclub.challenges.ChallengeManager_.getInstance_(context_);
        errorMessageProvider = com.talronor.cupclub.challenges.ErrorMessageProvider_.getInstance_(context_);
        challengeResultSaver = com.talronor.cupclub.challenges.data.ChallengeResultSaver_.getInstance_(context_);
        challengeLogic = com.talronor.cupclub.challenges.details.DetailsChallengeLogic_.getInstance_(context_);
    }

    /**
     * The context is swapped and all six dependencies are fetched again through their factories
     * with the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
