/*
 * Holds counts of duels won and lost, set by the constructor with no setters to change them.
 */
package com.talronor.proxyapi.data.response;

public class Duels {

    private int won;
    private int lost;

    public Duels(int won, int lost) {
        this.won = won;
        this.lost = lost;
    }

    public int getWon() {
        return won;
    }

    public int getLost() {
        return lost;
    }
}
