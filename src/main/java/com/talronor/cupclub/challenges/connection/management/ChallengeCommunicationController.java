/*
 * Runs one two-player challenge over a ConnectionHandle. Outgoing lobby, points, game-state and
 * finish notices are sent as JSON GameMessage envelopes, and incoming envelopes are decoded and
 * passed to a lobby listener and an in-game listener. start must come before any send, because it
 * sets the connector and registers this object as its handle listener; clear detaches it and
 * resets the per-game state. Ready flags for both sides drive the lobby and its confirm timer, and
 * finish records for both sides drive the result once the in-game listener is attached.
 */
package com.talronor.cupclub.challenges.connection.management;

import android.support.annotation.NonNull;
import android.util.Log;

import com.talronor.cupclub.challenges.ProgressEmitter;
import com.talronor.cupclub.challenges.connection.ConnectionHandle;
import com.talronor.cupclub.challenges.connection.MessageType;
import com.talronor.cupclub.challenges.connection.messages.GameFinishedMessage;
import com.talronor.cupclub.challenges.connection.messages.GameMessage;
import com.talronor.cupclub.challenges.connection.messages.LobbyStatusMessage;
import com.talronor.cupclub.challenges.connection.messages.PointsUpdatedMessage;
import com.google.gson.Gson;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.Trace;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@EBean
public class ChallengeCommunicationController implements ConnectionHandle.HandleListener {

    private static final String TAG = ChallengeCommunicationController.class.getSimpleName();

    private ConnectionHandle connector;

    private ChallengeConnectionData connectionData;

    private InGameCommunicationController.Listener gameInfoListener;

    private LobbyController.Listener playerStateListener;

    private Subject<Long, Long> timerSubject;

    private Subscription timerSubscription;

    private GameFinishedMessage playerFinishInfo;

    private GameFinishedMessage opponentFinishInfo;

    private boolean playerReady;

    private boolean opponentReady;

    private Gson gson;


    /**
     * Creates the Gson used for every outgoing envelope and every incoming parse; instances built
     * through getInstance_ run this from the constructor.
     */
    @AfterInject
    void initObject() {
        gson = new Gson();
    }

    /**
     * Resets per-game state and creates a new timer subject, so a listener still holding the
     * previous subject from getTimer gets no further ticks; listeners themselves are kept until
     * clear.
     */
    public void start(ChallengeConnectionData connectionData, ConnectionHandle connector) {
        this.connectionData = connectionData;
        this.connector = connector;
        this.timerSubject = PublishSubject.create();
        this.playerFinishInfo = null;
        this.opponentFinishInfo = null;
        this.playerReady = false;
        this.opponentReady = false;
        // Registered after the reset so the first incoming message already sees fresh flags and
        // records.
        this.connector.setHandleListener(this);
    }

    /**
     * Unregisters from the connector first so no incoming message lands on half-cleared state; the
     * connector, connection data and timer subject references are kept.
     */
    public void clear() {
        if (connector != null) {
            connector.setHandleListener(null);
        }
        unsubscribeTimer();
        this.playerStateListener = null;
        this.gameInfoListener = null;
        this.playerFinishInfo = null;
        this.opponentFinishInfo = null;
        this.playerReady = false;
        this.opponentReady = false;
    }


    @Trace
    public void playerReady() {
        this.playerReady = true;
        // The inner message is serialized to a JSON string and nested inside the JSON envelope, so
        // the receiver parses twice, as parseGameMessage does.
        final GameMessage message = new GameMessage(MessageType.LOBBY_STATUS.toString(), gson.toJson(new LobbyStatusMessage(true)));
        connector.sendMessage(gson.toJson(message));
        // If the opponent is already ready this reports both ready; otherwise it starts or
        // restarts the confirm timer.
        checkPlayerStatus();
    }

    public void updatePlayerPoints(int playerPoints) {
        final GameMessage message = new GameMessage(MessageType.POINTS_UPDATE.toString(), gson.toJson(new PointsUpdatedMessage(playerPoints)));
        connector.sendMessage(gson.toJson(message));
    }

    /**
     * The result is recorded locally even when the link is closed and nothing is sent. A wrong
     * last task with a listener set reports a loss at once without waiting for the opponent;
     * otherwise checkGameState decides, for example a success while the opponent has not finished
     * gives onGameResultPending.
     */
    public void gameFinished(int points, boolean lastTaskCorrect) {
        playerFinishInfo = new GameFinishedMessage(points, lastTaskCorrect);
        if (connector.isOpen()) {
            final GameMessage message = new GameMessage(MessageType.GAME_FINISHED.toString(), gson.toJson(playerFinishInfo));
            connector.sendMessage(gson.toJson(message));
        }
        if (gameInfoListener != null && !lastTaskCorrect) {
            gameInfoListener.onPlayerLost();
        } else {
            checkGameState();
        }
    }


    @Override
    public void onMessageReceived(String message) {
        Log.d(TAG, "onMessageReceived: " + message);
        // With no scheduler given this runs on the calling thread; a Gson failure, an unknown type
        // in valueOf or an exception in a handler ends in the error callback and is only logged.
        Observable.fromCallable(() -> gson.fromJson(message, GameMessage.class))
                .doOnNext(this::parseGameMessage)
                .subscribe(gameMessage -> Log.d(TAG, "onMessageReceived: handled: " + gameMessage.getType()),
                        throwable -> Log.e(TAG, "onMessageReceived: error: " + throwable.getMessage()));
    }

    @Override
    public void onConnectionLost(String error) {
        // Skipped once the opponent's finish record has arrived, since the result can then be
        // settled without the link.
        if (gameInfoListener != null && opponentFinishInfo == null) {
            gameInfoListener.onConnectionLost();
        }
        if (playerStateListener != null) {
            playerStateListener.onConnectionLost();
        }
    }

    /**
     * The payload is sent as given, not serialized again, and reaches the other side's in-game
     * listener unchanged through handleGameStateMessage.
     */
    public void sendGameStateMessage(String message) {
        final GameMessage gameMessage = new GameMessage(MessageType.GAME_STATE.toString(), message);
        connector.sendMessage(gson.toJson(gameMessage));
    }


    public void setGameInfoListener(InGameCommunicationController.Listener gameInfoListener) {
        this.gameInfoListener = gameInfoListener;
        // Rechecking here lets finish records that arrived before a listener was attached still
        // produce a result.
        checkGameState();
    }

    public void setPlayerStateListener(LobbyController.Listener playerStateListener) {
        this.playerStateListener = playerStateListener;
        // A lobby listener attached while the timer is running gets the timer stream at once.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed() && playerStateListener != null) {
            playerStateListener.onTimerStarted(timerSubject);
        }
    }

    public ChallengeConnectionData getConnectionData() {
        return connectionData;
    }

    public Observable<Long> getTimer() {
        return timerSubject;
    }

    /**
     * Does nothing without a lobby listener, though the flags stay set. When exactly one side is
     * ready, the timer starts, and every such call restarts it.
     */
    private void checkPlayerStatus() {
        if (playerStateListener != null) {
            if (playerReady && opponentReady) {
                unsubscribeTimer();
                // The timer is stopped before this callback, so its completion cannot also report
                // the game as not accepted.
                playerStateListener.onBothPlayersReady();
            } else if (opponentReady || playerReady) {
                initTimer();
                if (opponentReady) {
                    playerStateListener.onOpponentReady();
                }
            }
        }
    }

    /**
     * Example: with only the player's successful record this gives onGameResultPending; with only
     * the opponent's successful record of 40 points it gives onOpponentFinishedSuccessfully(40);
     * failed or missing records alone give no callback.
     */
    private void checkGameState() {
        if (gameInfoListener != null) {
            if (playerFinishInfo != null && opponentFinishInfo != null) {
                determineWinner(playerFinishInfo, opponentFinishInfo);
            } else {
                if (playerFinishInfo != null && playerFinishInfo.isSuccess()) {
                    gameInfoListener.onGameResultPending();
                } else if (opponentFinishInfo != null && opponentFinishInfo.isSuccess()) {
                    gameInfoListener.onOpponentFinishedSuccessfully(opponentFinishInfo.getPoints());
                }
            }
        }
    }

    /**
     * With both successful, points are compared: 12 against 9 wins, 9 against 12 loses, 10 against
     * 10 draws. A player success against an opponent failure wins; a player failure gives no
     * callback here.
     */
    private void determineWinner(@NonNull GameFinishedMessage playerFinishInfo, @NonNull GameFinishedMessage opponentFinishInfo) {
        if (playerFinishInfo.isSuccess() && opponentFinishInfo.isSuccess()) {
            if (playerFinishInfo.getPoints() > opponentFinishInfo.getPoints()) {
                gameInfoListener.onPlayerWon();
            } else if (playerFinishInfo.getPoints() < opponentFinishInfo.getPoints()) {
                gameInfoListener.onPlayerLost();
            } else {
                gameInfoListener.onDraw();
            }
        } else if (playerFinishInfo.isSuccess() && !opponentFinishInfo.isSuccess()) {
            gameInfoListener.onPlayerWon();
        }
    }

    /**
     * Reached only when the confirm timer completes; a timer unsubscribed earlier never calls it.
     */
    final void finishGame() {
        if (playerStateListener != null) {
            playerStateListener.onGameNotAccepted();
        }
    }

    final void parseGameMessage(GameMessage message) {
        // A type name that matches no constant throws here and ends in the error callback of
        // onMessageReceived.
        switch (MessageType.valueOf(message.getType())) {
            case GAME_FINISHED:
                handleGameFinishedMessage(gson.fromJson(message.getMessage(), GameFinishedMessage.class));
                break;
            case POINTS_UPDATE:
                handlePointsUpdatedMessage(gson.fromJson(message.getMessage(), PointsUpdatedMessage.class));
                break;
            case LOBBY_STATUS:
                handleLobbyStatusMessage(gson.fromJson(message.getMessage(), LobbyStatusMessage.class));
                break;
            case GAME_STATE:
                // Game-state payloads are forwarded raw, without a second parse.
                handleGameStateMessage(message.getMessage());
                break;
            default:
                break;

        }
    }

    private void handleGameStateMessage(String message) {
        if (gameInfoListener != null) {
            gameInfoListener.onMessageReceived(message);
        }
    }

    private void handleGameFinishedMessage(GameFinishedMessage gameFinishedMessage) {
        // Stored even without a listener, so setGameInfoListener can still settle the result
        // later.
        this.opponentFinishInfo = gameFinishedMessage;
        if (gameInfoListener != null) {
            checkGameState();
        }
    }

    private void handlePointsUpdatedMessage(PointsUpdatedMessage pointsUpdatedMessage) {
        if (gameInfoListener != null) {
            gameInfoListener.onOpponentPointsUpdated(pointsUpdatedMessage.getPoints());
        }
    }

    private void handleLobbyStatusMessage(LobbyStatusMessage message) {
        // The opponent can also send false; with the player still ready, checkPlayerStatus then
        // restarts the timer.
        this.opponentReady = message.isReady();
        checkPlayerStatus();
    }

    private void initTimer() {
        // A timer already running is stopped first, so only the newest one can end the game.
        unsubscribeTimer();
        // Ticks are pushed into timerSubject, the stream handed out by getTimer and
        // onTimerStarted, and finishGame runs when the countdown completes.
        timerSubscription = ProgressEmitter.startProgressEmitter(LobbyController.READY_CONFIRM_TIMER)
                .doOnCompleted(this::finishGame)
                .subscribe(timerSubject);

        if (playerStateListener != null) {
            playerStateListener.onTimerStarted(timerSubject);
        }
    }

    /**
     * A null or already ended subscription is left alone; the reference itself is not cleared.
     */
    private void unsubscribeTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }
}
