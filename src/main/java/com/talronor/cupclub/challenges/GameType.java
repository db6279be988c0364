/*
 * Lists the game kinds with their string names. Some names differ from the constants: PUZZLE is
 * "puzzles" and DETAILS is "findDetails".
 */
package com.talronor.cupclub.challenges;

public enum GameType {

    QUIZ("quiz"),
    PUZZLE("puzzles"),
    MEMO("memo"),
    DETAILS("findDetails");

    private String typeName;

    GameType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }

    /**
     * Case-insensitive lookup by name. Null or unmatched input returns null.
     */
    public static GameType fromString(String value) {
        for (GameType type : GameType.values()) {
            if (type.toString().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
