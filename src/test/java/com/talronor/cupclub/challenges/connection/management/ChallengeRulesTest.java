/*
 * Robolectric tests of the challenge connection rules: the dice-roll handshake and game generation
 * of ChallengePicker, the win, loss and draw decisions and lobby timers of
 * ChallengeCommunicationController, and the computer opponent's scoring. Outgoing traffic goes
 * through an always-open handle that appends each sent string to `sent`, and listener calls are
 * captured in `events` by one dynamic proxy implementing both listener interfaces. Every message
 * is a GameMessage whose body is itself a JSON string, built by `message` and read back from
 * `sent` by position with `inner`. Timer tests swap the Rx computation scheduler, which `tearDown`
 * restores after each test.
 */
package com.talronor.cupclub.challenges.connection.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.challenges.ChallengesTest;
import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.connection.ConnectionHandle;
import com.talronor.cupclub.challenges.connection.MessageType;
import com.talronor.cupclub.challenges.connection.bot.BotPlayerMatcher_;
import com.talronor.cupclub.challenges.connection.messages.GameDetails;
import com.talronor.cupclub.challenges.connection.messages.GameFinishedMessage;
import com.talronor.cupclub.challenges.connection.messages.GameMessage;
import com.talronor.cupclub.challenges.connection.messages.HandshakeMessage;
import com.talronor.cupclub.challenges.connection.messages.LobbyStatusMessage;
import com.talronor.cupclub.challenges.connection.messages.PointsUpdatedMessage;
import com.talronor.proxyapi.data.response.Avatar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** The rules the game protocol rests on: who generates the game, and who won. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeRulesTest {

    /**
     * Used for both layers of each message: the outer GameMessage and the JSON string it carries.
     */
    private final Gson gson = new Gson();
    /**
     * Kept in send order, since `inner` reads messages by index; it is cleared where a test needs
     * the indices to start at 0.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * Entries have the form "methodName firstArgument", for example "onOpponentPointsUpdated 30".
     */
    private final List<String> events = new ArrayList<>();
    /** Records the calls of the game's and the lobby's listener: name and argument. */
    private final Object recorder = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {InGameCommunicationController.Listener.class, LobbyController.Listener.class},
            (proxy, method, args) -> {
                // Only the first argument is recorded; a call with no arguments, or one whose
                // first argument is an Observable, records the method name alone.
                events.add(method.getName() + (args == null || args[0] instanceof Observable ? "" : " " + args[0]));
                // Null is the result of every call; the recorded listener methods are void, so the
                // callers ignore it.
                return null;
            });
    private final ConnectionHandle handle = new ConnectionHandle() {
        @Override public boolean isOpen() { return true; }
        @Override public void closeConnection() { }
        @Override public void sendMessage(String msg) { sent.add(msg); }
    };

    @After
    public void tearDown() {
        // Setting the hook to null puts back RxJava's default computation scheduler, so a
        // TestScheduler or the looper clock set by one test does not leak into the next.
        RxJavaHooks.setOnComputationScheduler(null);
    }

    @Test
    public void higherDiceRollGeneratesTheGameEqualRollsRollAgain() {
        List<String> errors = new ArrayList<>();
        // This pick is made before signing in, so it fails; its message "retrievingProfileError"
        // is the first entry expected in `errors`.
        ChallengePicker_.getInstance_(TestSupport.context()).pickChallenge("QUIZ", handle)
                .subscribe(data -> { }, e -> errors.add(e.getMessage()));
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        ChallengesTest.sync();
        // Clearing here makes the next picker's first handshake index 0.
        sent.clear();

        List<ChallengeConnectionData> picked = new ArrayList<>();
        ChallengePicker picker = ChallengePicker_.getInstance_(TestSupport.context());
        picker.pickChallenge("QUIZ", handle).subscribe(picked::add);
        // Our own roll is sent back as the opponent's: equal rolls must trigger a second
        // handshake, hence two messages.
        long roll = gson.fromJson(inner(0, MessageType.HANDSHAKE), HandshakeMessage.class).getDiceRoll();
        picker.onMessageReceived(handshake(roll));
        assertEquals(2, sent.size());
        // The opponent now rolls 0, lower than ours, so this side generates the game and sends
        // GAME_DETAILS as the third message, index 2.
        picker.onMessageReceived(handshake(0));
        GameDetails details = gson.fromJson(inner(2, MessageType.GAME_DETAILS), GameDetails.class);
        assertEquals(5, details.getGameId().size());
        // The subscriber gets the same five ids, the QUIZ type and the opponent name "Sam" taken
        // from the handshake.
        ChallengeConnectionData data = picked.get(0);
        assertEquals(details.getGameId(), data.getChallengeIds());
        assertEquals(GameType.QUIZ, data.getGameType());
        assertEquals("Sam", data.getOpponentData().getOpponentName());

        // the lower roll waits for the opponent's game; an empty one is an error
        picker = ChallengePicker_.getInstance_(TestSupport.context());
        picker.pickChallenge("sport", handle).subscribe(picked::add, e -> errors.add(e.getMessage()));
        // Against Long.MAX_VALUE this side takes the waiting role and expects the opponent's game
        // details.
        picker.onMessageReceived(handshake(Long.MAX_VALUE));
        picker.onMessageReceived(message(MessageType.GAME_DETAILS, new GameDetails("MEMO", Collections.emptyList())));
        // Only this picker's handshake is added to the three earlier messages; the waiting side
        // sends no game details.
        assertEquals(4, sent.size());
        assertEquals(Arrays.asList("retrievingProfileError", "gameGenerationError"), errors);
    }

    @Test
    public void resultIsWonLostOrDrawnByThePointsExchanged() {
        // Arguments are own points and success, then the opponent's: 50 against 40 wins, 40
        // against 50 loses, 50 against 50 draws, and a failed opponent loses even with 90.
        assertEquals(Arrays.asList("onGameResultPending", "onPlayerWon"), finish(50, true, 40, true));
        assertEquals(Arrays.asList("onGameResultPending", "onPlayerLost"), finish(40, true, 50, true));
        assertEquals(Arrays.asList("onGameResultPending", "onDraw"), finish(50, true, 50, true));
        assertEquals(Arrays.asList("onGameResultPending", "onPlayerWon"), finish(10, true, 90, false));
        // an own failure is lost at once, whatever the opponent then scores
        assertEquals(Collections.singletonList("onPlayerLost"), finish(90, false, 10, true));
        // `finish` leaves its last events in the list; clearing here starts the sequence below
        // empty.
        events.clear();

        // the opponent's success first: its points become the threshold; a later drop is ignored
        ChallengeCommunicationController controller = controller();
        controller.onMessageReceived(message(MessageType.POINTS_UPDATE, new PointsUpdatedMessage(30)));
        controller.onMessageReceived(message(MessageType.GAME_FINISHED, new GameFinishedMessage(40, true)));
        // A connection loss after the opponent has finished adds no event, so the result still
        // depends on the points.
        controller.onConnectionLost("connectionClosed");
        // 41 is above the threshold of 40, so the result is a win.
        controller.gameFinished(41, true);
        assertEquals(Arrays.asList("onOpponentPointsUpdated 30", "onOpponentFinishedSuccessfully 40", "onPlayerWon"), events);
    }

    @Test
    public void lobbyGivesUpTenSecondsAfterOnlyOneSideIsReady() {
        // Rx timers on the computation scheduler now run on the main looper's clock, so idling the
        // looper advances them.
        RxJavaHooks.setOnComputationScheduler(scheduler -> ChallengesTest.LOOPER_TIME);
        ChallengeCommunicationController controller = controller();
        controller.setPlayerStateListener((LobbyController.Listener) recorder);
        controller.onMessageReceived(message(MessageType.LOBBY_STATUS, new LobbyStatusMessage(true)));
        // After 9 s the lobby has only started its timer and reported the ready opponent.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("onTimerStarted", "onOpponentReady"), events);
        // Two more seconds, 11 s in all, pass the 10 s limit and give onGameNotAccepted.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("onTimerStarted", "onOpponentReady", "onGameNotAccepted"), events);
    }

    @Test
    public void aNotReadyStatusInBetweenRestartsTheLobbyTimerOnce() {
        RxJavaHooks.setOnComputationScheduler(scheduler -> ChallengesTest.LOOPER_TIME);
        ChallengeCommunicationController controller = controller();
        controller.setPlayerStateListener((LobbyController.Listener) recorder);
        // Own ready, opponent not ready, then opponent ready: two timer starts, and 11 s later
        // both are ready with no onGameNotAccepted.
        controller.playerReady();
        controller.onMessageReceived(message(MessageType.LOBBY_STATUS, new LobbyStatusMessage(false)));
        controller.onMessageReceived(message(MessageType.LOBBY_STATUS, new LobbyStatusMessage(true)));
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("onTimerStarted", "onTimerStarted", "onBothPlayersReady"), events);
    }

    @Test
    public void theComputerScoresARightAnswerByTheTimeLeft() {
        TestScheduler clock = new TestScheduler();
        // The bot's timers advance only through `advanceTimeBy`.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        ConnectionHandle bot = BotPlayerMatcher_.getInstance_(TestSupport.context()).matchPlayers("QUIZ").toBlocking().first();
        List<Integer> totals = new ArrayList<>();
        // Each bot message is read as a PointsUpdatedMessage holding the bot's running total.
        bot.setHandleListener(new ConnectionHandle.HandleListener() {
            @Override public void onMessageReceived(String msg) {
                totals.add(gson.fromJson(gson.fromJson(msg, GameMessage.class).getMessage(), PointsUpdatedMessage.class).getPoints());
            }
            @Override public void onConnectionLost(String msg) { }
        });
        // Each round sends one of our point updates and then leaves 10 s for the bot to answer.
        for (int answer = 0; answer < 20; answer++) {
            bot.sendMessage(message(MessageType.POINTS_UPDATE, new PointsUpdatedMessage(0)));
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
        }
        // it answers in about 3.7 of the 10 s: 63 points or more for a right answer, 0 for a wrong one
        int previous = 0;
        for (int total : totals) {
            // A step either keeps the total, a wrong answer, or adds between 63 and 100 points;
            // the list is shown if the check fails.
            assertTrue(totals.toString(), total == previous || total - previous >= 63 && total - previous <= 100);
            previous = total;
        }
        assertEquals(20, totals.size());
        // With one total per round, at least one of the 20 answers must have been right.
        assertTrue(previous > 0);
    }

    /**
     * Our own finish is reported before the opponent's; a copy is returned because `events` is
     * cleared on the next call.
     */
    private List<String> finish(int mine, boolean mineOk, int theirs, boolean theirsOk) {
        events.clear();
        ChallengeCommunicationController controller = controller();
        controller.gameFinished(mine, mineOk);
        controller.onMessageReceived(message(MessageType.GAME_FINISHED, new GameFinishedMessage(theirs, theirsOk)));
        return new ArrayList<>(events);
    }

    private ChallengeCommunicationController controller() {
        ChallengeCommunicationController controller = ChallengeCommunicationController_.getInstance_(TestSupport.context());
        // One game id "q", QUIZ, and no opponent data; the game listener is set only after
        // `start`.
        controller.start(new ChallengeConnectionData(Collections.singletonList("q"), GameType.QUIZ, "sport", null), handle);
        controller.setGameInfoListener((InGameCommunicationController.Listener) recorder);
        return controller;
    }

    private String handshake(long roll) {
        // Every handshake carries the same date, name "Sam" and avatar; only the roll changes.
        return message(MessageType.HANDSHAKE, new HandshakeMessage(roll, "2018-05-20T10:00:00.000Z", "Sam",
                new Avatar("avatar_1", "default"), 2));
    }

    private String message(MessageType type, Object inner) {
        // The inner object is serialised first and travels as a string inside the outer
        // GameMessage JSON.
        return gson.toJson(new GameMessage(type.toString(), gson.toJson(inner)));
    }

    private String inner(int index, MessageType type) {
        // Also asserts the message type, so a message out of order fails here.
        GameMessage message = gson.fromJson(sent.get(index), GameMessage.class);
        assertEquals(type.toString(), message.getType());
        return message.getMessage();
    }
}
