package com.talronor.cupclub.challenges.connection.messages;

/**
 * Sent from the lobby when the player is ready to start.
 */
public class LobbyStatusMessage {
    private boolean ready;

    public LobbyStatusMessage(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
