/*
 * Runs a two-peer handshake over a ConnectionHandle to settle on one game and hands the outcome to
 * the caller through the Observable from pickChallenge. Each side sends a HANDSHAKE holding a
 * random dice roll, its local challenges timestamp and profile name, avatar and level, then
 * records the peer's HANDSHAKE when it arrives. Once both are held, the higher roll generates the
 * game and sends it as GAME_DETAILS. Both sides then build the same ChallengeConnectionData and
 * complete the subject. The handshake fields, category and subject are reset per pickChallenge
 * call, and every later callback reads them, so pickChallenge must run first.
 */
package com.talronor.cupclub.challenges.connection.management;

import android.util.Log;

import com.talronor.cupclub.challenges.ErrorType;
import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.connection.ConnectionHandle;
import com.talronor.cupclub.challenges.connection.MessageType;
import com.talronor.cupclub.challenges.connection.messages.GameDetails;
import com.talronor.cupclub.challenges.connection.messages.GameMessage;
import com.talronor.cupclub.challenges.connection.messages.HandshakeMessage;
import com.talronor.cupclub.challenges.data.ChallengeProvider;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl;
import com.talronor.cupclub.challenges.data.OpponentData;
import com.talronor.cupclub.profile.ProfileProvider;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl;
import com.talronor.cupclub.utils.NonNegRandom;
import com.talronor.proxyapi.data.response.Profile;
import com.google.gson.Gson;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.joda.time.DateTime;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@EBean
public class ChallengePicker implements ConnectionHandle.HandleListener {

    private static final String TAG = ChallengePicker.class.getSimpleName();

    @Bean(ChallengeProviderImpl.class)
    ChallengeProvider challengeProvider;

    @Bean(CategorizedGameGenerator.class)
    GameGenerator categorizedGameGenerator;

    @Bean(TypedGameGenerator.class)
    GameGenerator typedGameGenerator;

    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;

    private ConnectionHandle connectionHandle;
    private Subject<ChallengeConnectionData, ChallengeConnectionData> challengeSubject;

    private Gson gson = new Gson();

    private HandshakeMessage playerHandshakeMessage;
    private HandshakeMessage opponentHandshakeMessage;

    private String category;


    /**
     * Starts a fresh subject, clears both handshakes and installs this picker as the handle's
     * listener before sending its own handshake, so a reply cannot arrive while the picker still
     * holds a previous round's state.
     */
    public Observable<ChallengeConnectionData> pickChallenge(String category, ConnectionHandle connectionHandle) {
        challengeSubject = PublishSubject.create();
        playerHandshakeMessage = null;
        opponentHandshakeMessage = null;
        this.category = category;

        this.connectionHandle = connectionHandle;
        this.connectionHandle.setHandleListener(this);
        handshake();

        return challengeSubject;
    }


    private void handshake() {
        // Without a cached profile no handshake can be built, so the subject errors with
        // RETRIEVING_PROFILE_ERROR and nothing is sent.
        Profile profile = profileProvider.getCachedProfile();

        if (profile == null){
            doOnGameGenerationError(new Throwable(ErrorType.RETRIEVING_PROFILE_ERROR.toString()));
        }
        else {
            Long randomNumber = new NonNegRandom().nextLong();
            String challengesTimestampToPick = challengeProvider.getChallengesTimestamp();
            playerHandshakeMessage = new HandshakeMessage(randomNumber, challengesTimestampToPick, profile.getName(), profile.getAvatar(), profile.getLevel());
            // The handshake is serialized twice: its JSON becomes the message string inside a
            // GameMessage envelope, and the envelope's JSON is what goes over the wire;
            // parseGameMessage undoes both layers.
            GameMessage gameMessage = new GameMessage(MessageType.HANDSHAKE.toString(), gson.toJson(playerHandshakeMessage));
            connectionHandle.sendMessage(gson.toJson(gameMessage));

            // The opponent's handshake may already have arrived, so the pair is checked right
            // after sending.
            checkHandshakes();
        }
    }

    private void generateGame() {
        // Only the side with the higher roll reaches this, and it passes the earlier of the two
        // handshake timestamps; the result goes to doOnGameGenerated or doOnGameGenerationError.
        getGameGenerator(category)
                .generateGame(category, getChallengeTimestampFromHandshakes())
                .subscribe(this::doOnGameGenerated, this::doOnGameGenerationError);
    }

    private GameGenerator getGameGenerator(String category) {
        // A category that GameType.fromString recognises goes to the typed generator; any other
        // category, returning null, goes to the categorized one.
        return GameType.fromString(category) != null ? typedGameGenerator : categorizedGameGenerator;
    }

    @Override
    public void onMessageReceived(String jsonMessage) {
        // Parsing inside fromCallable means malformed JSON, or an unknown type name that makes
        // MessageType.valueOf throw, is only logged instead of escaping into the connection's
        // callback.
        Observable.fromCallable(() -> gson.fromJson(jsonMessage, GameMessage.class))
                .doOnNext(this::parseGameMessage)
                .subscribe(gameMessage -> Log.d(TAG, "onMessageReceived: handled: " + gameMessage.getType()),
                        throwable -> Log.e(TAG, "onMessageReceived: ", throwable));
    }

    @Override
    public void onConnectionLost(String message) {
        challengeSubject.onError(new Throwable(message));
    }

    final void parseGameMessage(GameMessage gameMessage) {
        // Types other than HANDSHAKE and GAME_DETAILS match no case and are dropped silently.
        switch (MessageType.valueOf(gameMessage.getType())) {
            case HANDSHAKE:
                handleHandshakeMessage(gson.fromJson(gameMessage.getMessage(), HandshakeMessage.class));
                break;
            case GAME_DETAILS:
                handleGameDetailsMessage(gson.fromJson(gameMessage.getMessage(), GameDetails.class));
                break;
        }
    }

    private void handleHandshakeMessage(HandshakeMessage message) {
        opponentHandshakeMessage = message;
        checkHandshakes();
    }

    /**
     * Reached both on the receiving side and, through doOnGameGenerated, on the generating side.
     * It reads opponentHandshakeMessage, so the peer's handshake must already be recorded. An
     * empty game id list fails with GAME_GENERATION_ERROR.
     */
    private void handleGameDetailsMessage(GameDetails gameDetails) {
        if(gameDetails.getGameId().size() > 0){
            OpponentData opponentData = new OpponentData(opponentHandshakeMessage.getName(),
                    opponentHandshakeMessage.getAvatar(),
                    opponentHandshakeMessage.getLevel());

            ChallengeConnectionData challengeConnectionData = new ChallengeConnectionData(gameDetails.getGameId(),
                    GameType.fromString(gameDetails.getGameType()),
                    category,
                    opponentData);

            // The listener is detached before emitting, so messages arriving after the result no
            // longer reach this picker.
            connectionHandle.setHandleListener(null);
            challengeSubject.onNext(challengeConnectionData);
            challengeSubject.onCompleted();
        } else{
            doOnGameGenerationError(new Throwable(ErrorType.GAME_GENERATION_ERROR.toString()));
        }
    }

    // The side with the higher dice roll generates the game; on a tie both sides roll again.
    private void checkHandshakes() {
        // A lower roll does nothing here; that side just waits for the opponent's GAME_DETAILS. On
        // equal rolls both fields are cleared before re-sending, and the peer does the same on its
        // side.
        if (playerHandshakeMessage != null && opponentHandshakeMessage != null) {
            if (playerHandshakeMessage.getDiceRoll() > opponentHandshakeMessage.getDiceRoll()){
                generateGame();
            }
            else if (playerHandshakeMessage.getDiceRoll() == opponentHandshakeMessage.getDiceRoll()) {
                playerHandshakeMessage = null;
                opponentHandshakeMessage = null;
                handshake();
            }
        }
    }

    final void doOnGameGenerated(GameDetails gameDetails) {
        // The details go to the peer before being handled locally, so both sides build their
        // ChallengeConnectionData from the same GameDetails.
        GameMessage gameMessage = new GameMessage(MessageType.GAME_DETAILS.toString(), gson.toJson(gameDetails));
        connectionHandle.sendMessage(gson.toJson(gameMessage));
        handleGameDetailsMessage(gameDetails);
    }

    final void doOnGameGenerationError(Throwable throwable) {
        challengeSubject.onError(throwable);
    }

    /**
     * Returns the earlier of the two handshake timestamps as a UTC ISO-8601 instant string, or
     * null if either handshake is missing. When the two are equal, isBefore is false and the
     * opponent's value is used.
     */
    private String getChallengeTimestampFromHandshakes() {
        String timestamp = null;

        if (playerHandshakeMessage != null && opponentHandshakeMessage != null) {

            DateTime dateTimeFromPlayer = new DateTime(playerHandshakeMessage.getTimestamp());
            DateTime dateTimeFromOpponent = new DateTime(opponentHandshakeMessage.getTimestamp());

            if (dateTimeFromPlayer.isBefore(dateTimeFromOpponent)) {
                timestamp = dateTimeFromPlayer.toInstant().toString();
            } else{
                timestamp = dateTimeFromOpponent.toInstant().toString();
            }
        }
        return timestamp;
    }
}
