package com.talronor.cupclub.challenges.connection.messages;

import java.util.List;

/**
 * The generated game: its GameType name and the ids of the challenges to play.
 */
public class GameDetails {
    private String gameType;
    private List<String> gameId;

    public GameDetails(String gameType, List<String> gameId) {
        this.gameType = gameType;
        this.gameId = gameId;
    }

    public String getGameType() {
        return gameType;
    }

    public List<String> getGameId() {
        return gameId;
    }

    @Override
    public String toString() {
        return "GameDetails{gameType='" + gameType + "', gameId=" + gameId + "}";
    }
}
