package com.talronor.cupclub.challenges.connection.messages;

/**
 * The sender's running total of points in the current game.
 */
public class PointsUpdatedMessage {
    private int points;

    public PointsUpdatedMessage(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }
}
