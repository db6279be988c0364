package com.talronor.cupclub.challenges.connection.messages;

/**
 * The sender's final points and whether it completed the game.
 */
public class GameFinishedMessage {
    private int points;
    private boolean success;

    public GameFinishedMessage(int points, boolean success) {
        this.points = points;
        this.success = success;
    }

    public int getPoints() {
        return points;
    }

    public boolean isSuccess() {
        return success;
    }
}
