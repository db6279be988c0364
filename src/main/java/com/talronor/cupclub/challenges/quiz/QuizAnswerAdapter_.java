/*
 * Builds QuizAnswerAdapter instances from a Context. It loads the button drawables and answer
 * colors through ContextCompat and sets the root context. It then runs initAdapter, so the answer
 * list exists before the adapter is used.
 */
package com.talronor.cupclub.challenges.quiz;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.talronor.cupclub.R;

public final class QuizAnswerAdapter_ extends QuizAnswerAdapter
{
    private Context context_;

    private QuizAnswerAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static QuizAnswerAdapter_ getInstance_(Context context) {
        return new QuizAnswerAdapter_(context);
    }

    private void init_() {
        greenButton = ContextCompat.getDrawable(context_, com.talronor.cupclub.R.drawable.quiz_green_button);
        redButton = ContextCompat.getDrawable(context_, com.talronor.cupclub.R.drawable.quiz_red_button);
        correctAnswerColor = ContextCompat.getColor(context_, R.color.green_main);
        wrongAnswerColor = ContextCompat.getColor(context_, R.color.red);
        context = context_;
        initAdapter();
    }

    /**
     * Swaps in the new context and reruns init_. This also replaces the answer list with an empty
     * one and resets the tapped row to -1.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
