/*
 * Holds four rank numbers set by the constructor in the order global, tech, livestyle, sport. All
 * four are int, so swapped arguments still compile and silently mix up the ranks.
 */
package com.talronor.proxyapi.data.response;

/**
 * The user's rank overall and in each category group.
 */
public class Position {

    private int global;
    private int tech;
    private int livestyle;
    private int sport;

    public Position(int global, int tech, int livestyle, int sport) {
        this.global = global;
        this.tech = tech;
        this.livestyle = livestyle;
        this.sport = sport;
    }

    public int getGlobal() {
        return global;
    }

    public int getTech() {
        return tech;
    }

    public int getLivestyle() {
        return livestyle;
    }

    public int getSport() {
        return sport;
    }
}
