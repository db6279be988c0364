/*
 * Plain holder for a simulated opponent's display name, avatar, leaderboard position and level,
 * with getters, setters and toString for logging.
 */
package com.talronor.cupclub.challenges.connection.bot;

import android.support.annotation.DrawableRes;

class BotPlayer {
    private String displayedName;

    /**
     * Android drawable resource id; the handshake sends it as part of an avatar name.
     */
    @DrawableRes
    private int avatar;

    /**
     * Stored as given; the setters apply no range checks.
     */
    private int leaderBoardPosition;

    private int level;

    public String getDisplayedName() {
        return displayedName;
    }

    public void setDisplayedName(String displayedName) {
        this.displayedName = displayedName;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public int getLeaderBoardPosition() {
        return leaderBoardPosition;
    }

    public void setLeaderBoardPosition(int leaderBoardPosition) {
        this.leaderBoardPosition = leaderBoardPosition;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        // Used by the onBotCreated log line in BotPlayerMatcher.
        return "BotPlayer{" +
                "displayedName='" + displayedName + '\'' +
                ", avatar=" + avatar +
                ", leaderBoardPosition=" + leaderBoardPosition +
                ", level=" + level +
                '}';
    }
}
