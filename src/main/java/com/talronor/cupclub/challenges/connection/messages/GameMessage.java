package com.talronor.cupclub.challenges.connection.messages;

/**
 * Envelope of every game message. type is a MessageType name; message is the inner message
 * already encoded as a JSON string.
 */
public class GameMessage {
    private String type;
    private String message;

    public GameMessage(String type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
