/*
 * Realm-stored tally of duels won and lost, copied from the API Duels response.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.proxyapi.data.response.Duels;

import io.realm.RealmObject;

public class RealmDuels extends RealmObject {

    private int won;
    private int lost;

    public RealmDuels() {
    }

    /**
     * duels must not be null, because both counts are read from it without a check.
     */
    public RealmDuels(Duels duels) {
        super();
        this.setWon(duels.getWon());
        this.setLost(duels.getLost());
    }

    public int getWon() {
        return won;
    }

    public void setWon(int won) {
        this.won = won;
    }

    public int getLost() {
        return lost;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }
}
