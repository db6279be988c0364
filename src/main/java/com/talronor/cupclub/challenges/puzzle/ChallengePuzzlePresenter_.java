/*
 * Builds the presenter from a Context and fills each of its five collaborator fields from the
 * matching getInstance_ factory. rebind swaps in a new context and fills every field again, so all
 * collaborators come from the new context.
 */
package com.talronor.cupclub.challenges.puzzle;

import android.content.Context;

import com.talronor.cupclub.challenges.ChallengeManager_;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;
import com.talronor.cupclub.challenges.data.ChallengeResultSaver_;
import com.talronor.cupclub.images.GlideImageManager_;

public final class ChallengePuzzlePresenter_
    extends ChallengePuzzlePresenter
{

    private Context context_;

    private ChallengePuzzlePresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static ChallengePuzzlePresenter_ getInstance_(Context context) {
        return new ChallengePuzzlePresenter_(context);
    }

    /**
     * This runs from the constructor before any presenter method is called, so start and
     * attachView find their collaborators already set.
     */
    private void init_() {
        challengeProvider = ChallengeProviderImpl_.getInstance_(context_);
        gameLogic = PuzzleLogic_.getInstance_(context_);
        communicationManager = ChallengeManager_.getInstance_(context_);
        challengeResultSaver = ChallengeResultSaver_.getInstance_(context_);
        imageManager = GlideImageManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
