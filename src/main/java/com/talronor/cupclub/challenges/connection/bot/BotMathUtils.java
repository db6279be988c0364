/*
 * Random helpers that give the bot a level, a leaderboard position, an answer time and a
 * right-or-wrong choice.
 */
package com.talronor.cupclub.challenges.connection.bot;

import java.util.Random;

public class BotMathUtils {

    private static final double EXP_RATE_FACTOR = 0.35;

    private static final int BOT_LVL_MAX_BOUND = 7;
    private static final int BOT_LVL_MIN_BOUND = 4;
    private static final double DIFFICULTY_LIMIT = 1.2;

    static int calculateBotLevel(int playerLvl) {
        // Adds or subtracts 4 to 6 from the player's level, since randomIntWithRange excludes its
        // upper bound.
        return getRandSign() * randomIntWithRange(BOT_LVL_MIN_BOUND, BOT_LVL_MAX_BOUND) + playerLvl;
    }

    static double calculateTimeToAnswer(double maxTime, double odds) {
        // With maxTime 10000 and odds 0.83, the exp term is 9997 only when the random factor is 0,
        // giving 3 * 0.37; for almost any other draw it is near 0, giving about 3700 ms.
        return (maxTime + exp(randomDoubleWithRange(0,1) * EXP_RATE_FACTOR, maxTime - 3) * -1) * (DIFFICULTY_LIMIT - odds);
    }

    static long timeToAnswer(double maxTime, double odds) {
        return Math.round(calculateTimeToAnswer(maxTime, odds));
    }

    private static double exp(double x, double lamb) {
        return x < 0 ? 0d :  Math.exp(-1d * lamb * x) * lamb;
    }

    private static int getRandSign() {
        Random random = new Random();
        return random.nextInt() % 2 == 0 ? 1 : -1;
    }

    static boolean shouldProvideCorrectAnswer(double successRate){
        double odds = randomDoubleWithRange(-0.2,0.2);
        double randomPoint = randomDoubleWithRange(0,1);
        // For rate 0.83 the threshold varies from 0.63 to 1.03, so a random point above it means a
        // wrong answer.
        return successRate + odds > randomPoint;
    }

    static int calculateBotLeaderboardPosition(int playerLeaderboardPosition) {
        // 0 or 1, so the position moves by at most one.
        int randomPositionRange = randomIntWithRange(0,2) ;
        return playerLeaderboardPosition + getRandSign() * randomPositionRange;
    }

    private static double randomDoubleWithRange(double min, double max) {
        double range = max - min;
        return (Math.random() * range) + (min <= max ? min : max);
    }

    private static int randomIntWithRange(int min, int max) {
        Random r = new Random();
        return max > min ? r.nextInt(max - min) + min : min;
    }


}
