/*
 * Holds an opponent's name, avatar and level, set once in the constructor, with no setters.
 * ChallengeResultSaver reads only the level from it, and treats a null OpponentData as a game
 * without an opponent.
 */
package com.talronor.cupclub.challenges.data;

import com.talronor.proxyapi.data.response.Avatar;

public class OpponentData {
    private String opponentName;
    private Avatar avatar;
    private int opponentLevel;

    public OpponentData(String opponentName, Avatar avatar, int opponentLevel) {
        this.opponentName = opponentName;
        this.avatar = avatar;
        this.opponentLevel = opponentLevel;
    }

    public String getOpponentName() {
        return opponentName;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public int getOpponentLevel() {
        return opponentLevel;
    }
}
