/*
 * Exposes a challenge's current, draw and lost points and lets callers set a minimum points
 * threshold.
 */
package com.talronor.cupclub.challenges;

public interface ChallengeLogic {

    int getCurrentPoints();

    int getDrawPoints();

    int getLostPoints();

    void setMinPointsThreshold(int minPointsThreshold);
}
