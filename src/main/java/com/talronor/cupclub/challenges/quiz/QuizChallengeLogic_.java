package com.talronor.cupclub.challenges.quiz;

import android.content.Context;

public final class QuizChallengeLogic_ extends QuizChallengeLogic
{
    private Context appContext;

    private QuizChallengeLogic_(Context context) {
        appContext = context;
        init();
    }

    public static QuizChallengeLogic_ getInstance_(Context context) {
        return new QuizChallengeLogic_(context);
    }

    private void init() {
        initChallengeLogic();
    }

    /**
     * Runs initChallengeLogic again, which zeroes all points, counters and answer flags.
     */
    public void rebind(Context context) {
        appContext = context;
        init();
    }
}
