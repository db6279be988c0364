/*
 * Feeds the quiz pager with one page per question. Each question is turned into a string so it can
 * travel in the page's arguments, together with its position and the total count for the counter.
 * The adapter is also an AnswerCallback that passes choices on to the callback set with
 * setAnswerCallback.
 */
package com.talronor.cupclub.challenges.quiz;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talronor.proxyapi.data.response.challenges.QuizAnswer;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import java.util.List;

class QuizViewPagerAdapter extends FragmentPagerAdapter implements QuizChallengeContract.AnswerCallback {
    public static final String TAG = QuizViewPagerAdapter.class.getSimpleName();

    private final List<QuizQuestion> quizQuestionList;
    private QuizChallengeContract.AnswerCallback answerCallback;

    QuizViewPagerAdapter(FragmentManager fm, List<QuizQuestion> quizQuestionList) {
        super(fm);
        this.quizQuestionList = quizQuestionList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position already exists.
        // The callback handed to the page is the one set at that moment, so setAnswerCallback has
        // to come before the pages are created.
        return QuizFragmentPage_.builder()
                .questionArg(quizQuestionList.get(position).toString())
                .questionPositionArg(position)
                .questionsCountArg(getCount())
                .build()
                .addAnswerCallback(answerCallback);
    }

    @Override
    public int getCount() {
        return quizQuestionList.size();
    }

    void setAnswerCallback(QuizChallengeContract.AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    @Override
    public void onAnswerChosen(QuizAnswer quizAnswer) {
        // Requires setAnswerCallback to have been called; choices are passed on unchanged.
        answerCallback.onAnswerChosen(quizAnswer);
    }
}
