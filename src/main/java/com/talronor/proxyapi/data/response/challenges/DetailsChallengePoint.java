package com.talronor.proxyapi.data.response.challenges;

/**
 * A detail to find: a circle on the image, in the image's own pixels.
 */
public class DetailsChallengePoint {

    private int x;
    private int y;
    private int radius;

    public DetailsChallengePoint(int x, int y, int radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getRadius() {
        return radius;
    }
}
