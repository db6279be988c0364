/*
 * Builds a DetailsChallengeLogic for a given Android Context and supplies its ProgressEmitter from
 * that Context.
 */
package com.talronor.cupclub.challenges.details;

import android.content.Context;

import com.talronor.cupclub.challenges.ProgressEmitter_;

public final class DetailsChallengeLogic_
    extends DetailsChallengeLogic
{

    private Context context_;

    private DetailsChallengeLogic_(Context context) {
        context_ = context;
        init_();
    }

    public static DetailsChallengeLogic_ getInstance_(Context context) {
        return new DetailsChallengeLogic_(context);
    }

    private void init_() {
        progressEmitter = ProgressEmitter_.getInstance_(context_);
    }

    /**
     * Replaces the Context and fetches a new ProgressEmitter for it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
