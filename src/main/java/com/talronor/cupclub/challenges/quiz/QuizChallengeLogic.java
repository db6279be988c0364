/*
 * Keeps one player's quiz score and answer tallies, the opponent's score as set from outside, and
 * per-question flags for whether each side has answered. onAnswer adds time-scaled points for a
 * correct answer. bothPlayersAnswered tells when a question can close, and clearAnswers resets the
 * flags for the next one. calculateTotalQuizPoints settles the final score against the opponent's.
 */
package com.talronor.cupclub.challenges.quiz;

import android.util.Log;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean
class QuizChallengeLogic {

    /**
     * Answer time per question in seconds, as passed to nextQuestionLoaded; scoring also uses it
     * as the full-time base.
     */
    static final int DEFAULT_ANSWER_TIME = 10;
    private static final String TAG = QuizChallengeLogic.class.getSimpleName();
    private int myPoints;
    private int opponentPoints;
    private int correctAnswers;
    private int wrongAnswers;
    private boolean userAnswered;
    private boolean opponentAnswered;

    @AfterInject
    void initChallengeLogic() {

        myPoints = 0;
        opponentPoints = 0;
        correctAnswers = 0;
        wrongAnswers = 0;
        userAnswered = false;
        opponentAnswered = false;

    }

    /**
     * A wrong answer only raises the wrong tally; a correct one adds scaled points and raises the
     * correct tally.
     */
    void onAnswer(int points, boolean correct, float timeLeft) {
        if(correct) {
            myPoints += calculatePointsForAnswer(points, timeLeft, DEFAULT_ANSWER_TIME);
            correctAnswers++;
        } else {
            myPoints += 0;
            wrongAnswers++;
        }
    }

    int getCorrectAnswers() {
        return correctAnswers;
    }

    int getWrongAnswers() {
        return wrongAnswers;
    }

    void setOpponentAnswered(boolean opponentAnswered) {
        this.opponentAnswered = opponentAnswered;
    }

    void setUserAnswered(boolean userAnswered) {
        this.userAnswered = userAnswered;
    }

    boolean bothPlayersAnswered() {
        return userAnswered && opponentAnswered;
    }

    void clearAnswers() {
        userAnswered = false;
        opponentAnswered = false;
    }

    int getMyPoints() {
        return myPoints;
    }

    void setOpponentPoints(int opponentPoints) {
        this.opponentPoints = opponentPoints;
    }

    int getOpponentPoints() {
        return opponentPoints;
    }

    boolean isQuizFinishedSuccessfully() {
        // A tie counts as success.
        return myPoints >= opponentPoints;
    }

    // Scales the question points by the share of the maximum time given
    int calculatePointsForAnswer(int points, float timeLeft, float defaultAnswerTime) {
        Log.d(TAG, "calculatePointsForAnswer: Question points: " + points);
        Log.d(TAG, "calculatePointsForAnswer: Time left: " + timeLeft);
        Log.d(TAG, "calculatePointsForAnswer: Max answer time: " + defaultAnswerTime);
        // With points 100 and timeLeft 4, the factor is (10 - 4) / 10 = 0.6, giving 60. The int
        // cast drops any fraction, and timeLeft 10 gives 0.
        return (int) (points * ((defaultAnswerTime - timeLeft) / defaultAnswerTime));
    }

    int calculateTotalQuizPoints() {

        // Rewrites myPoints in place: a win doubles it (40 against 30 becomes 80), a loss sets it
        // to 0 and a tie keeps it. Calling again applies the rule to the new value.
        if(myPoints > opponentPoints) {
            myPoints *= 2;
            Log.d(TAG, "calculateTotalQuizPoints: Win points: " + myPoints);
        } else if(opponentPoints > myPoints) {
            myPoints = 0;
            Log.d(TAG, "calculateTotalQuizPoints: Lost points: " + myPoints);
        } else {
            Log.d(TAG, "calculateTotalQuizPoints: Lost points: " + myPoints);
        }

        return myPoints;
    }
}
