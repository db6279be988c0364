/*
 * Creates QuizChallengeLogic from a Context and runs initChallengeLogic, so each instance starts
 * with zero scores and cleared flags.
 */
package com.talronor.cupclub.challenges.quiz;

import android.content.Context;

public final class QuizChallengeLogic_ extends QuizChallengeLogic
{
    private Context context_;

    private QuizChallengeLogic_(Context context) {
        context_ = context;
        init_();
    }

    public static QuizChallengeLogic_ getInstance_(Context context) {
        return new QuizChallengeLogic_(context);
    }

    private void init_() {
        initChallengeLogic();
    }

    /**
     * Swapping the context also reruns initChallengeLogic, wiping scores, tallies and answer
     * flags.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
