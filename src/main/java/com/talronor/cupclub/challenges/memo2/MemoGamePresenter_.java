/*
 * Builds MemoGamePresenter instances by hand. Each getInstance_ call creates a new presenter whose
 * init_ fills all seven injected fields from the matching getInstance_ factories, using the stored
 * context.
 */
package com.talronor.cupclub.challenges.memo2;

import android.content.Context;

import com.talronor.cupclub.challenges.ChallengeManager_;
import com.talronor.cupclub.challenges.ErrorMessageProvider_;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;
import com.talronor.cupclub.challenges.data.ChallengeResultSaver_;
import com.talronor.cupclub.images.GlideImageManager_;

public final class MemoGamePresenter_
        extends MemoGamePresenter {

    private Context context_;

    private MemoGamePresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static MemoGamePresenter_ getInstance_(Context context) {
        return new MemoGamePresenter_(context);
    }

    private void init_() {
        challengeProvider = ChallengeProviderImpl_.getInstance_(context_);
        gameLogicController = MemoGameControllerImpl_.getInstance_(context_);
        challengeConnectionController = ChallengeManager_.getInstance_(context_);
        imageManager = GlideImageManager_.getInstance_(context_);
        memoMockProvider = MemoGameDataProviderImpl_.getInstance_(context_);
        errorMessageProvider = ErrorMessageProvider_.getInstance_(context_);
        challengeResultSaver = ChallengeResultSaver_.getInstance_(context_);
    }

    /**
     * Swaps the context and runs init_ again, so every dependency is fetched again from its
     * factory. The view, subscriptions and game data are left as they are.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
