/*
 * Read-only pair of status and message strings, with no setters or constructor arguments.
 */
package com.talronor.cupclub.challenges.connection;

public class SocketMessage {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
