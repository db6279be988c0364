/*
 * Bot timing and scoring constants; times are in milliseconds.
 */
package com.talronor.cupclub.challenges.connection.bot;

interface BotCommonConfig {
    long LOBBY_TIME = 2 * 1000 + 300;
    int QUIZ_MAX_POINTS = 100;
    double QUIZ_MAX_TIME_QUESTION = 10000;
}
