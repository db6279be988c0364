/*
 * Contract for the pre-game lobby, where each player confirms readiness. Its Listener is told when
 * the opponent is ready, when both are, when the game is not accepted, when a ready timer starts,
 * and when the connection is lost.
 */
package com.talronor.cupclub.challenges.connection.management;

import rx.Observable;

public interface LobbyController extends ChallengeControllerContract.BaseController {
    int READY_CONFIRM_TIMER = 10;

    ChallengeConnectionData getChallengeData();

    void setLobbyListener(Listener listener);

    void playerReady();

    interface Listener {
        void onOpponentReady();

        void onGameNotAccepted();

        void onTimerStarted(Observable<Long> timer);

        void onBothPlayersReady();

        void onConnectionLost();
    }
}
