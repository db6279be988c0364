package com.talronor.cupclub.challenges.connection.messages;

import com.talronor.proxyapi.data.response.Avatar;

/**
 * First message of each side. The higher diceRoll generates the game; name, avatar and level
 * describe the player to the opponent.
 */
public class HandshakeMessage {
    private long diceRoll;
    private String timestamp;
    private String name;
    private Avatar avatar;
    private int level;

    public HandshakeMessage(long diceRoll, String timestamp, String name, Avatar avatar, int level) {
        this.diceRoll = diceRoll;
        this.timestamp = timestamp;
        this.name = name;
        this.avatar = avatar;
        this.level = level;
    }

    public long getDiceRoll() {
        return diceRoll;
    }

    /**
     * Update date of the newest local challenge, in ISO 8601.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }
}
