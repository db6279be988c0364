/*
 * Gson body holding only the opponent's level, nested in a game result.
 */
package com.talronor.proxyapi.data.request.challenges;

public class ChallengeOpponentBody {

    private int level;

    public ChallengeOpponentBody(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
