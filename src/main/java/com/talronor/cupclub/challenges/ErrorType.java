/*
 * Lists the error kinds, each paired with the string name it is known by. toString returns that
 * name so fromString can match incoming text back to a constant.
 */
package com.talronor.cupclub.challenges;

public enum ErrorType {

    CONNECTION_ERROR("connectionError"),
    CONNECTION_CLOSED("connectionClosed"),
    OPPONENT_NOT_FOUND("opponentNotFound"),
    RETRIEVING_PROFILE_ERROR("retrievingProfileError"),
    GAME_GENERATION_ERROR("gameGenerationError"),
    GAME_INITIALIZATION_ERROR("gameInitializationError");

    private String typeName;

    ErrorType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }

    /**
     * Matches ignoring case, so "CONNECTIONCLOSED" gives CONNECTION_CLOSED. Null or unknown input
     * returns null, which callers must handle.
     */
    public static ErrorType fromString(String value) {
        for (ErrorType error : ErrorType.values()) {
            if (error.toString().equalsIgnoreCase(value)) {
                return error;
            }
        }
        return null;
    }

}
