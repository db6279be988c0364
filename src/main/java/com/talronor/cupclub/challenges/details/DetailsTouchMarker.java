/*
 * A value object for a touch marker that holds its integer position, size and whether the touch
 * was correct. It is set once in the constructor and only read through getters.
 */
package com.talronor.cupclub.challenges.details;

public class DetailsTouchMarker {


    private int x;
    private int y;
    private int size;
    private boolean correct;

    public DetailsTouchMarker(int x, int y, int size, boolean correct) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.correct = correct;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getSize() {
        return size;
    }

    public boolean isCorrect() {
        return correct;
    }
}
