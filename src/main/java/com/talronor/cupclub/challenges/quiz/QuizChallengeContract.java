/*
 * Declares the quiz's presenter, view and answer-callback roles. The view reports chosen answers
 * and page changes to the Presenter, and the Presenter drives the View through question loading,
 * paging and waiting. AnswerCallback carries a tapped answer from the answer list up to the view.
 */
package com.talronor.cupclub.challenges.quiz;

import com.talronor.cupclub.challenges.ChallengeContract;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import java.util.List;

public interface QuizChallengeContract {

    interface Presenter extends ChallengeContract.BasePresenter<View> {

        /**
         * Receives the time allowed for the new question in seconds; the fragment passes
         * DEFAULT_ANSWER_TIME.
         */
        void nextQuestionLoaded(int answerDelayInSecond);
        void onAnswer(QuizQuestion quizQuestion, QuizAnswer quizAnswer);
        void onQuizFinished();
    }

    interface View extends ChallengeContract.BaseView {

        void loadQuestions(List<QuizQuestion> questions);
        void waitForOpponent(boolean wait);
        void nextQuestion();
        QuizQuestion getCurrentQuestion();
        int getCurrentQuestionNumber();
        boolean isLastQuestionVisible();
    }

    interface AnswerCallback {

        void onAnswerChosen(QuizAnswer answer);
    }
}
