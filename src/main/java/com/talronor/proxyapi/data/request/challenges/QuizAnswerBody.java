package com.talronor.proxyapi.data.request.challenges;

/**
 * Counts of correct and wrong answers in a quiz.
 */
public class QuizAnswerBody {

    private int correct;
    private int wrong;

    public QuizAnswerBody(int correct, int wrong) {
        this.correct = correct;
        this.wrong = wrong;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }
}
