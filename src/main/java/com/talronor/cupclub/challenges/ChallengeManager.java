/*
 * Runs matchmaking as an app-wide singleton and then relays lobby and in-game messages.
 * findChallenge matches players under a timeout, keeps the resulting connection handle, picks a
 * challenge for it, starts the communication controller, and reports to the listener. The other
 * lobby and in-game methods pass straight through to the communication controller.
 * matcherSubscription and connectionHandle are shared state: a new search cancels the previous
 * one. close tears down the search, the connection, the matcher and the controller in that order.
 */
package com.talronor.cupclub.challenges;

import com.talronor.cupclub.challenges.connection.ConnectionHandle;
import com.talronor.cupclub.challenges.connection.ConnectionType;
import com.talronor.cupclub.challenges.connection.PlayerMatcher;
import com.talronor.cupclub.challenges.connection.management.ChallengeCommunicationController;
import com.talronor.cupclub.challenges.connection.management.ChallengeConnectionData;
import com.talronor.cupclub.challenges.connection.management.ChallengeFinder;
import com.talronor.cupclub.challenges.connection.management.ChallengePicker;
import com.talronor.cupclub.challenges.connection.management.InGameCommunicationController;
import com.talronor.cupclub.challenges.connection.management.LobbyController;
import com.talronor.cupclub.utils.ObservableUtils;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscription;

@EBean(scope = EBean.Scope.Singleton)
public class ChallengeManager implements
    ChallengeFinder,
    LobbyController,
    InGameCommunicationController {

    private static final String TAG = ChallengeManager.class.getSimpleName();
    @Bean
    ChallengeCommunicationController challengeCommunicationController;
    @Bean
    ChallengePicker challengePicker;
    @Bean
    PlayerMatcher playerMatcher;
    private Subscription matcherSubscription;
    private ConnectionHandle connectionHandle;

    @Override
    public void findChallenge(String categoryId, ConnectionType connectionType, int waitingTime, ChallengeFinder.Listener listener) {
        // Cancels any search still running so only the latest listener receives results.
        unsubscribeMatcher();
        // The timeout wraps only the matching stage, so time spent picking the challenge is not
        // limited by waitingTime.
        matcherSubscription = playerMatcher.matchPlayers(categoryId, connectionType)
            .compose(applyNoOpponentTimeout(waitingTime))
            .doOnNext(connectionHandle -> this.connectionHandle = connectionHandle)
            .flatMap(connectionHandle -> challengePicker.pickChallenge(categoryId, connectionHandle))
            .doOnNext(challengeData -> challengeCommunicationController.start(challengeData, connectionHandle))
            .doOnError(throwable -> {
                if (isConnectionOpen()) {
                    connectionHandle.closeConnection();
                }
            })
            .compose(ObservableUtils.applySchedulers())
            .subscribe(challengeInfo -> {
                // With a null listener the found game is still started, but nobody is told.
                if (listener != null)
                    listener.onGameFound(challengeInfo.getChallengeIds(), challengeInfo.getGameType());
            }, throwable -> {
                if (listener != null) {
                    // Only the message text reaches the listener; a timeout yields the
                    // OPPONENT_NOT_FOUND error type's name.
                    listener.onError(throwable.getMessage());
                }
            });

    }

    @Override
    public void replay(ChallengeFinder.Listener listener) {

    }

    @Override
    public void updatePlayerPoints(int points) {
        challengeCommunicationController.updatePlayerPoints(points);
    }

    @Override
    public void gameFinished(int pointsGain, boolean successful) {
        challengeCommunicationController.gameFinished(pointsGain, successful);
    }

    @Override
    public ChallengeConnectionData getChallengeData() {
        return challengeCommunicationController.getConnectionData();
    }

    @Override
    public void setGameInfoListener(InGameCommunicationController.Listener listener) {
        challengeCommunicationController.setGameInfoListener(listener);
    }

    @Override
    public void sendGameStateMessage(String gameStateMessage) {
        challengeCommunicationController.sendGameStateMessage(gameStateMessage);
    }

    @Override
    public void playerReady() {
        challengeCommunicationController.playerReady();
    }

    @Override
    public void setLobbyListener(LobbyController.Listener listener) {
        challengeCommunicationController.setPlayerStateListener(listener);
    }


    @Override
    public boolean isConnectionOpen() {
        // False before the first match has produced a handle.
        return connectionHandle != null && connectionHandle.isOpen();
    }


    @Override
    public void close() {
        unsubscribeMatcher();
        if (isConnectionOpen()) {
            connectionHandle.closeConnection();
        }
        playerMatcher.close();
        challengeCommunicationController.clear();
    }

    private void unsubscribeMatcher() {
        if (matcherSubscription != null && !matcherSubscription.isUnsubscribed()) {
            matcherSubscription.unsubscribe();
        }
    }

    /**
     * If no item arrives within the given seconds, the stream switches to an error carrying
     * OPPONENT_NOT_FOUND. The matcher is closed on that timeout and on any other matching error.
     */
    private <T> Observable.Transformer<T, T> applyNoOpponentTimeout(int seconds) {
        return observable -> observable
            .timeout(seconds, TimeUnit.SECONDS, Observable.
                error(new Throwable(ErrorType.OPPONENT_NOT_FOUND.toString())))
            .doOnError(throwable -> playerMatcher.close());
    }
}
