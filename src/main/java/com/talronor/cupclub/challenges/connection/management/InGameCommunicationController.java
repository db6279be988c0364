/*
 * Contract for the controller used during a match: it exposes the agreed challenge data, sends
 * this player's point updates, final result and raw game-state strings, and reports back through
 * its Listener. The Listener receives win, loss, draw or pending outcomes, opponent point updates,
 * the opponent's successful finish, raw messages and connection loss.
 */
package com.talronor.cupclub.challenges.connection.management;

public interface InGameCommunicationController extends ChallengeControllerContract.BaseController {
    ChallengeConnectionData getChallengeData();

    /**
     * Reports this player's final points and whether the player completed the game.
     */
    void gameFinished(int playerPoints, boolean successful);

    void updatePlayerPoints(int playerPoints);

    void setGameInfoListener(Listener gameInfoListener);

    void sendGameStateMessage(String gameState);

    interface Listener extends ChallengeControllerContract.BaseListener {
        void onPlayerWon();

        void onPlayerLost();

        void onDraw();

        void onOpponentFinishedSuccessfully(int opponentPoints);

        void onGameResultPending();

        void onOpponentPointsUpdated(int opponentPoints);

        void onMessageReceived(String message);

        @Override
        void onConnectionLost();
    }
}
