package com.talronor.cupclub.challenges.quiz;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.talronor.cupclub.R;

/**
 * Resolves the drawables and colours against the given context, then runs initAdapter.
 */
public final class QuizAnswerAdapter_ extends QuizAnswerAdapter
{
    private Context appContext;

    private QuizAnswerAdapter_(Context context) {
        appContext = context;
        init();
    }

    public static QuizAnswerAdapter_ getInstance_(Context context) {
        return new QuizAnswerAdapter_(context);
    }

    private void init() {
        greenButton = ContextCompat.getDrawable(appContext, com.talronor.cupclub.R.drawable.quiz_green_button);
        redButton = ContextCompat.getDrawable(appContext, com.talronor.cupclub.R.drawable.quiz_red_button);
        correctAnswerColor = ContextCompat.getColor(appContext, R.color.green_main);
        wrongAnswerColor = ContextCompat.getColor(appContext, R.color.red);
        context = appContext;
        initAdapter();
    }

    /**
     * Resolves resources again against the new context. It also replaces the answer list and
     * clears the chosen position.
     */
    public void rebind(Context context) {
        appContext = context;
        init();
    }
}
