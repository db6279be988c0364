/*
 * Holds what identifies one challenge match: challenge ids, game type, category id and opponent
 * data, as passed to ChallengeCommunicationController.start and returned by getConnectionData. Ids
 * and game type can be replaced later, while category and opponent stay fixed after construction.
 * The list is stored by reference, so later changes to it by the caller show here.
 */
package com.talronor.cupclub.challenges.connection.management;

import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.data.OpponentData;

import java.util.List;

public class ChallengeConnectionData {

    private List<String> challengeIds;

    private GameType gameType;

    private String categoryId;

    private OpponentData opponentData;

    public ChallengeConnectionData(List<String> challengeIds, GameType gameType, String categoryId, OpponentData opponentData) {
        this.challengeIds = challengeIds;
        this.gameType = gameType;
        this.categoryId = categoryId;
        this.opponentData = opponentData;
    }

    public List<String> getChallengeIds() {
        return challengeIds;
    }

    public void setChallengeIds(List<String> challengeIds) {
        this.challengeIds = challengeIds;
    }

    public GameType getGameType() {
        return gameType;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public OpponentData getOpponentData() {
        return opponentData;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
