/*
 * The three outcomes a challenge game can end in: win, lose or draw.
 */
package com.talronor.cupclub.challenges.common;

public enum GameResult {
    WIN, LOSE, DRAW
}
