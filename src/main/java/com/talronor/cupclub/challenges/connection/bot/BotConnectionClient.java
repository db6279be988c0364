/*
 * Simulated opponent that answers game messages locally. Construction builds a bot player, reports
 * it through onBotCreated and then sends a handshake through onBotMessage. Incoming JSON goes
 * through onMessageReceived and parseGameMessage to one handler per type, and each handler sends
 * its reply through onBotMessage after a delay. The handlers share the running score in allPoints:
 * echoing a lobby status resets it, points updates add to it and the finish reply compares it with
 * the player's total.
 */
package com.talronor.cupclub.challenges.connection.bot;

import android.util.Log;

import com.talronor.cupclub.challenges.AvatarType;
import com.talronor.cupclub.challenges.connection.MessageType;
import com.talronor.cupclub.challenges.connection.messages.GameDetails;
import com.talronor.cupclub.challenges.connection.messages.GameFinishedMessage;
import com.talronor.cupclub.challenges.connection.messages.GameMessage;
import com.talronor.cupclub.challenges.connection.messages.HandshakeMessage;
import com.talronor.cupclub.challenges.connection.messages.LobbyStatusMessage;
import com.talronor.cupclub.challenges.connection.messages.PointsUpdatedMessage;
import com.talronor.proxyapi.data.response.Avatar;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.schedulers.Schedulers;

@EBean
abstract class BotConnectionClient {

    public static final String TAG = BotConnectionClient.class.getSimpleName();
    private BotPlayer currentBotPlayer;
    /**
     * Chance of a correct answer before the random shift in BotMathUtils; it also scales answer
     * time through DIFFICULTY_LIMIT minus this rate.
     */
    private static final double mockPlayerSuccessRate = 0.83;

    private Gson gson;
    /**
     * Bot's cumulative quiz score for the current game.
     */
    private int allPoints;


    BotConnectionClient() {
        gson = new Gson();
        currentBotPlayer = BotProvider.createTestBotPlayer();
        // onBotCreated runs before the handshake, so a listener attached synchronously in response
        // still receives the handshake.
        onBotCreated(currentBotPlayer);
        sendHandshake();
    }

    public BotPlayer getBot() {
        return currentBotPlayer;
    }

    void onMessageReceived(String msg) {
        Log.d(TAG, "Bot received message: \n" + msg);
        // The envelope carries a type name and a second JSON string with the payload, which each
        // handler parses again.
        GameMessage gameMessage = gson.fromJson(msg, GameMessage.class);
        parseGameMessage(gameMessage);
        Log.d(TAG, "onMessageReceived: " + gameMessage.getType());
    }

    private void parseGameMessage(GameMessage gameMessage) {
        Log.d(TAG, "parseGameMessage: " + gameMessage.getType());
        // valueOf throws on a type name missing from MessageType; HANDSHAKE and GAME_STATE match
        // no case and are ignored.
        switch (MessageType.valueOf(gameMessage.getType())) {
            case GAME_FINISHED:
                finishGame(gson.fromJson(gameMessage.getMessage(), GameFinishedMessage.class));
                break;
            case POINTS_UPDATE:
                updatePoints(gson.fromJson(gameMessage.getMessage(), PointsUpdatedMessage.class));
                break;
            case LOBBY_STATUS:
                lobbyMessageHandle(gson.fromJson(gameMessage.getMessage(), LobbyStatusMessage.class));
                break;
            case GAME_DETAILS:
                startGame(gson.fromJson(gameMessage.getMessage(), GameDetails.class));
                break;
        }
    }

    private void startGame(GameDetails details) {
        //TODO IMPLEMENT IT;
    }

    private void sendHandshake() {
        // The avatar resource id is sent inside a name of the form avatar_ followed by the id.
        HandshakeMessage handshakeMessage = new HandshakeMessage(0L, "2018-05-23T15:19:46.355Z", currentBotPlayer.getDisplayedName(), new Avatar("avatar_" + String.valueOf(currentBotPlayer.getAvatar()), AvatarType.DEFAULT.toString()), 1);
        String handshakeMessageString = gson.toJson(new GameMessage(MessageType.HANDSHAKE.toString(), gson.toJson(handshakeMessage)));

        onBotMessage(handshakeMessageString);
    }

    private void lobbyMessageHandle(LobbyStatusMessage lobbyStatusMessage) {

        // After LOBBY_TIME (2300 ms) the same lobby status is sent back unchanged, and only then
        // is the score reset.
        delaySomeTime(BotCommonConfig.LOBBY_TIME).subscribe(aBoolean -> {
            String lobbyMessageString = gson.toJson(new GameMessage(MessageType.LOBBY_STATUS.toString(), gson.toJson(lobbyStatusMessage)));
            onBotMessage(lobbyMessageString);
            allPoints = 0;
        });
    }


    private void updatePoints(PointsUpdatedMessage pointsUpdatedMessage) {
        boolean shouldProvideCorrectAnswer = BotMathUtils.shouldProvideCorrectAnswer(mockPlayerSuccessRate);
        long timeToAnswer = BotMathUtils.timeToAnswer(BotCommonConfig.QUIZ_MAX_TIME_QUESTION, mockPlayerSuccessRate);
        // Points are added now, from the time the bot will take, but the total is sent only after
        // that delay. Example: answer time 3700 ms leaves 6300 of 10000, giving 63 points if
        // correct and 0 if not.
        allPoints += shouldProvideCorrectAnswer ? getPointsEarned(timeToAnswer) : 0;
        Log.d(TAG, "Bot will answer in : " + timeToAnswer);
        PointsUpdatedMessage message = new PointsUpdatedMessage(allPoints);
        GameMessage pointsUpdateMessage = new GameMessage(MessageType.POINTS_UPDATE.toString(), gson.toJson(message));
        delaySomeTime(timeToAnswer).subscribe(aBoolean -> {
            String pointsMessageString = gson.toJson(pointsUpdateMessage);
            onBotMessage(pointsMessageString);
        });
    }

    private void finishGame(GameFinishedMessage gameFinishedMessage) {
        int webSocketPlayerAllPoints = gameFinishedMessage.getPoints();
        // The win flag is strict: equal totals, such as 60 against 60, report the bot as not
        // winning.
        GameFinishedMessage message = new GameFinishedMessage(allPoints, allPoints > webSocketPlayerAllPoints);
        delaySomeTime(500).subscribe(aBoolean -> {
            GameMessage game = new GameMessage(MessageType.GAME_FINISHED.toString(), gson.toJson(message));
            String finishGameMessageString = gson.toJson(game);
            onBotMessage(finishGameMessageString);
        });
    }

    private Observable<Boolean> delaySomeTime(long millisToWait) {
        // Emits a single true after the wait; delay uses RxJava's computation scheduler by
        // default, so replies run off the caller's thread.
        return Observable.just(true)
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .doOnError(this::onError)
                .delay(millisToWait, TimeUnit.MILLISECONDS);
    }

    private int getPointsEarned(long timeToAnswer) {
        return calculateQuizGainedPoints(BotCommonConfig.QUIZ_MAX_POINTS, BotCommonConfig.QUIZ_MAX_TIME_QUESTION - timeToAnswer, BotCommonConfig.QUIZ_MAX_TIME_QUESTION);
    }

    public void close() {
        // Nulling the bot makes BotPlayerMatcher.isOpen report false; delayed replies already
        // scheduled still fire.
        currentBotPlayer = null;
    }

    /**
     * Example: challengePoints 100, maxTime 10000, timeLeft 6000 gives 100 * 6000 / 10000 = 60.
     */
    private static int calculateQuizGainedPoints(int challengePoints, double timeLeft, double maxTime) {
        // The cast truncates, so 62.9 points become 62.
        return (int) (challengePoints * (timeLeft / maxTime));
    }

    static class BotLogic {
        int maxPoints;

        public int getMaxPoints() {
            return maxPoints;
        }

        int maxTime;

        public BotLogic(int maxPoints, int maxTime) {
            this.maxPoints = maxPoints;
            this.maxTime = maxTime;
        }
    }

    /**
     * All three callbacks can be called from the constructor, before any subclass field
     * initializers run.
     */
    abstract void onBotCreated(BotPlayer player);

    abstract void onBotMessage(String message);

    abstract void onError(Throwable throwable);

}
