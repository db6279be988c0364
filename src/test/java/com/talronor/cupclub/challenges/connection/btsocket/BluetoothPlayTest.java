/*
 * Robolectric tests drive the developer challenge screen's Bluetooth mode, with the test itself
 * playing the peer device. A shadow adapter records the RFCOMM server socket and UUID the app
 * listens with, and can be switched to make listening fail. The test then either connects a shadow
 * device to that socket or announces a discovered device, feeds JSON game messages into the
 * socket's input and reads the app's writes from its output sink. Each message is a GameMessage
 * holding a type and a JSON-encoded payload, ended by a carriage return. The helpers devScreen,
 * bluetoothQuiz and handshakeAndLobby build on one another: screen, then listening and
 * discovering, then the handshake and the lobby up to the started quiz.
 */
package com.talronor.cupclub.challenges.connection.btsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.widget.TextView;

import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.challenges.BotGame;
import com.talronor.cupclub.challenges.ChallengeActivity;
import com.talronor.cupclub.challenges.ChallengeActivity_;
import com.talronor.cupclub.challenges.ChallengesDevFragment_;
import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.common.ChallengePreferences_;
import com.talronor.cupclub.challenges.connection.messages.GameDetails;
import com.talronor.cupclub.challenges.connection.messages.GameFinishedMessage;
import com.talronor.cupclub.challenges.connection.messages.GameMessage;
import com.talronor.cupclub.challenges.connection.messages.HandshakeMessage;
import com.talronor.cupclub.challenges.connection.messages.LobbyStatusMessage;
import com.talronor.cupclub.challenges.connection.messages.PointsUpdatedMessage;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;
import com.talronor.cupclub.challenges.quiz.QuizChallengeFragment;
import com.talronor.cupclub.challenges.quiz.QuizChallengeFragment_;
import com.talronor.cupclub.challenges.quiz.QuizChallengeTest;
import com.talronor.cupclub.commands.SendSwitchFragmentEventCommand;
import com.talronor.cupclub.drawer.DrawerMenuItemType;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;
import com.talronor.cupclub.utils.views.loggerdialog.Logger_;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothServerSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/** The developer screen's Bluetooth play, with the test as the peer device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BluetoothPlayTest.ListeningAdapter.class, qualifiers = "w360dp-h1200dp")
public class BluetoothPlayTest {

    /** Keeps the server socket the app listens on, so the test can connect a device to it. */
    @Implements(BluetoothAdapter.class)
    public static class ListeningAdapter extends ShadowBluetoothAdapter {
        /**
         * The last server socket handed to the app; volatile because the app listens off the test
         * thread while the test polls this field.
         */
        static volatile BluetoothServerSocket listening;
        /**
         * Recorded before the off check, so a listening attempt that throws still shows the test
         * that it happened.
         */
        static volatile UUID uuid;
        /**
         * When true, the next listen throws IOException as it would with Bluetooth turned off.
         */
        static volatile boolean off;

        @Implementation
        protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid) throws IOException {
            ListeningAdapter.uuid = uuid;
            if (off) {
                throw new IOException("Bluetooth is off");
            }
            // The shadow socket super returns supports deviceConnected, which the test uses to
            // hand the app a connected socket.
            listening = super.listenUsingRfcommWithServiceRecord(name, uuid);
            return listening;
        }
    }

    private ActivityController<MainActivity_> controller;
    private final Gson gson = new Gson();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Shared by readMessage across polls of one message; cleared at the start of each call.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        // These fields are static and outlive each test instance, so each test starts them fresh.
        ListeningAdapter.listening = null;
        ListeningAdapter.uuid = null;
        ListeningAdapter.off = false;
        // The handshake check later compares against the cached profile's name, which depends on a
        // signed-in user.
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        // A name without "cup", so the first Bluetooth choice has to rename it.
        adapter.setName("Pixel");
    }

    @After
    public void tearDown() {
        // the main screen leaves EventBus, so later tests' switch events don't reach it
        controller.pause().stop().destroy();
        // Undoes the new-thread scheduler hook one test installs, so later tests get RxJava's own
        // scheduler.
        RxJavaHooks.setOnNewThreadScheduler(null);
    }

    /** The developer screen, reached as its debug menu item reaches it. */
    private MainActivity_ devScreen() {
        // setup() takes the main activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        MainActivity_ main = controller.get();
        new SendSwitchFragmentEventCommand(ChallengesDevFragment_.class.getName(), null, DrawerMenuItemType.CHALLENGES).execute();
        // Runs the posted switch so the developer fragment is on screen before any button is
        // looked up.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Checks the receivers registered on the application context; a broadcast sent before the app
     * registers its receiver would be missed, so tests wait on this first.
     */
    private boolean hasReceiverFor(String action) {
        return shadowOf((Application) TestSupport.context()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.intentFilter.hasAction(action));
    }

    @Test
    public void choosingBluetoothRenamesTheAdapterAndAsksToBeDiscoverable() {
        MainActivity_ main = devScreen();
        main.findViewById(R.id.button_bluetooth).performClick();
        ShadowLooper.idleMainLooper();

        // "Pixel" from setUp with "cup" appended.
        assertEquals("Pixelcup", adapter.getName());
        assertEquals("BLUETOOTH", new ChallengePreferences_(main).defaultConnectionType().get());
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, request.intent.getAction());
        assertEquals(42, request.requestCode);

        // the user allows it: the adapter turns discoverable
        TestSupport.waitFor("scan mode receiver", () -> hasReceiverFor(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));
        // Plays the user accepting: the scan mode broadcast reports the adapter as connectable and
        // discoverable.
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE));
        TestSupport.waitFor("Bluetooth enabled", () -> Logger_.getInstance_(main).getMessages().contains("Bluetooth enabled"));

        // chosen again: the name has "cup" already and the adapter is discoverable, so nothing is asked
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
        // Switching to socket and back re-runs the Bluetooth choice against the now-renamed,
        // discoverable adapter.
        main.findViewById(R.id.button_socket).performClick();
        main.findViewById(R.id.button_bluetooth).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Pixelcup", adapter.getName());
        // Null means no second activity for result was started.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void withoutAnAdapterChoosingBluetoothIsLogged() {
        // Makes the platform report no Bluetooth support, so the app has no adapter to use.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainActivity_ main = devScreen();
        main.findViewById(R.id.button_bluetooth).performClick();
        ShadowLooper.idleMainLooper();
        // Matched by prefix, since only the start of the logged message is fixed here.
        assertTrue(Logger_.getInstance_(main).getMessages().stream().anyMatch(m -> m.startsWith("Bluetooth not enabled")));
    }

    @Test
    public void withBluetoothOffTheFailedListeningIsNoCrash() throws Exception {
        // Collects exceptions from any thread; a crash on the listening thread would not fail the
        // test by itself. The list is thread-safe because other threads add to it.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        // the listening side's thread, so the test knows when it is done
        ExecutorService listener = Executors.newSingleThreadExecutor();
        // Routes all new-thread Rx work onto this single executor, so its queue shows when that
        // work is done.
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> Schedulers.from(listener));
        try {
            ListeningAdapter.off = true;
            MainActivity_ main = devScreen();
            // The quiz is chosen only once questions are synced, as in bluetoothQuiz.
            TestSupport.waitFor("quiz questions synced",
                    () -> !ChallengeProviderImpl_.getInstance_(main).getQuizChallenges().toBlocking().first().isEmpty());
            main.findViewById(R.id.button_bluetooth).performClick();
            main.findViewById(R.id.button_game_quiz).performClick();
            // uuid is set even though the listen throws, so this shows the attempt was made.
            TestSupport.waitFor("the listening tried", () -> ListeningAdapter.uuid != null);
            // An empty task queued behind the listening work; get() returns only after the single
            // thread has run everything before it, so any crash from it has reached the handler.
            listener.submit(() -> { }).get();
            assertEquals(Collections.emptyList(), uncaught);
        } finally {
            // Restores the handler so other tests see no leftover hook.
            Thread.setDefaultUncaughtExceptionHandler(previous);
            listener.shutdown();
        }
    }

    @Test
    public void acceptedCupPeerPlaysTheHandshakeAndTheLobby() throws IOException {
        MainActivity_ main = bluetoothQuiz();
        // The app listens on the well-known Serial Port Profile UUID.
        assertEquals(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"), ListeningAdapter.uuid);
        // Besides listening, the app scans for other devices.
        assertTrue(adapter.isDiscovering());

        // a device without "cup" is passed over: taken, its link would win and end the listening below
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device("Phone")));
        ShadowLooper.idleMainLooper();
        // a "cup" phone that refuses the link is passed over too: the socket the app gets for it
        // fails to connect
        BluetoothDevice phone = device("Phonecup");
        // A socket for this device and UUID, which the app gets when it connects to the phone; the
        // connect exception makes that connect fail.
        BluetoothSocket refused = phone.createRfcommSocketToServiceRecord(ListeningAdapter.uuid);
        shadowOf(refused).setConnectException(new IOException("refused"));
        refused.close();
        main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, phone));
        ShadowLooper.idleMainLooper();

        // a "cup" device connects to the app's server socket
        BluetoothSocket socket = ((ShadowBluetoothServerSocket) Shadow.extract(ListeningAdapter.listening))
                .deviceConnected(device("Peercup"));
        handshakeAndLobby(main, socket);
        // Closing the feeder ends the input the app reads from this socket.
        shadowOf(socket).getInputStreamFeeder().close();
    }

    @Test
    public void aDiscoveredCupPhoneIsConnectedToAndTheQuizIsPlayedToItsResult() throws IOException {
        // As in the Bluetooth-off test, uncaught exceptions from any thread are gathered and
        // checked after each run.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // The whole game is played three times, each on a fresh screen.
            for (int run = 0; run < 3; run++) {
                if (run > 0) {
                    // a new screen, socket and dialog
                    controller.pause().stop().destroy();
                    // Cleared so bluetoothQuiz waits for the new screen's server socket rather
                    // than seeing the last run's.
                    ListeningAdapter.listening = null;
                    ShadowBluetoothDevice.reset();
                    ShadowDialog.reset();
                }
                MainActivity_ main = bluetoothQuiz();
                // the app connects to the phone and stops listening, which is no failure
                BluetoothDevice phone = device("Phonecup");
                main.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, phone));
                // Fetched after the broadcast; the test plays the phone's side on this socket.
                BluetoothSocket socket = phone.createRfcommSocketToServiceRecord(ListeningAdapter.uuid);
                ChallengeActivity_ challenge = handshakeAndLobby(main, socket);

                QuizChallengeFragment quiz = (QuizChallengeFragment) BotGame.game(challenge);
                // Five questions: each is answered only once it is current and its answer rows
                // show three children.
                for (int question = 0; question < 5; question++) {
                    int number = question;
                    TestSupport.waitFor("question " + (number + 1), () -> quiz.getCurrentQuestionNumber() == number
                            && QuizChallengeTest.rows(quiz, number) != null
                            && QuizChallengeTest.rows(quiz, number).getChildCount() == 3);
                    QuizChallengeTest.answer(quiz, number, true);
                    // After each of the first four answers the app reports POINTS_UPDATE and the
                    // peer answers with zero points; after the fifth it sends GAME_FINISHED,
                    // answered with zero points and false.
                    if (question < 4) {
                        assertEquals("POINTS_UPDATE", readMessage(socket).getType());
                        send(socket, "POINTS_UPDATE", new PointsUpdatedMessage(0));
                    } else {
                        assertEquals("GAME_FINISHED", readMessage(socket).getType());
                        send(socket, "GAME_FINISHED", new GameFinishedMessage(0, false));
                    }
                }
                // The message argument shows the actual result text if the check fails.
                assertTrue(BotGame.result(), BotGame.result().startsWith("Yeah!"));
                assertEquals(Collections.emptyList(), uncaught);
                // Ends this run's game before the next run or tearDown.
                BotGame.end();
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    /** The developer screen with Bluetooth and the quiz chosen, listening and discovering. */
    private MainActivity_ bluetoothQuiz() {
        MainActivity_ main = devScreen();
        TestSupport.waitFor("quiz questions synced",
                () -> !ChallengeProviderImpl_.getInstance_(main).getQuizChallenges().toBlocking().first().isEmpty());
        main.findViewById(R.id.button_bluetooth).performClick();
        main.findViewById(R.id.button_game_quiz).performClick();
        // Both are needed: the server socket lets the test connect a device, the ACTION_FOUND
        // receiver lets it announce one.
        TestSupport.waitFor("listening and discovering",
                () -> ListeningAdapter.listening != null && hasReceiverFor(BluetoothDevice.ACTION_FOUND));
        return main;
    }

    /** The peer's handshake rolls 0, so the app sends the game; both get ready in the lobby and the quiz starts. */
    private ChallengeActivity_ handshakeAndLobby(MainActivity_ main, BluetoothSocket socket) throws IOException {
        // The first message the app writes is its handshake, carrying the signed-in profile's
        // name.
        GameMessage hello = readMessage(socket);
        assertEquals("HANDSHAKE", hello.getType());
        assertEquals(ProfileProviderCachingImpl_.getInstance_(main).getCachedProfile().getName(),
                gson.fromJson(hello.getMessage(), HandshakeMessage.class).getName());
        send(socket, "HANDSHAKE", new HandshakeMessage(0, "2018-05-23T15:19:46.355Z", "Peer", null, 3));
        GameMessage detailsMessage = readMessage(socket);
        assertEquals("GAME_DETAILS", detailsMessage.getType());
        GameDetails details = gson.fromJson(detailsMessage.getMessage(), GameDetails.class);
        assertEquals(GameType.QUIZ, GameType.fromString(details.getGameType()));
        // The app must have created a game id to send.
        assertFalse(details.getGameId().isEmpty());

        // the request to be discoverable may come before
        Intent[] game = new Intent[1];
        // Polls started activities, skipping any without the game-type extra, such as the
        // discoverable request; a one-slot array because the lambda can't assign a local.
        TestSupport.waitFor("game found", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            game[0] = next != null && next.hasExtra(ChallengeActivity.GAME_TYPE_KEY) ? next : game[0];
            return game[0] != null;
        });
        assertEquals(GameType.QUIZ, game[0].getSerializableExtra(ChallengeActivity.GAME_TYPE_KEY));
        // Robolectric records the started intent without launching it, so the test builds the
        // challenge activity from it.
        ChallengeActivity_ challenge = Robolectric.buildActivity(ChallengeActivity_.class, game[0]).setup().get();
        assertEquals("Peer", ((TextView) challenge.findViewById(R.id.challenge_opponent_name)).getText().toString());
        TextView task = (TextView) challenge.findViewById(R.id.challange_task);
        // The lobby's task text is filled in asynchronously.
        TestSupport.waitFor("the lobby shows the game", () -> task.getText().length() > 0);

        // Pressing get started makes the app send a ready LOBBY_STATUS; the peer answers ready and
        // the quiz fragment replaces the lobby.
        challenge.findViewById(R.id.get_started_btn).performClick();
        GameMessage ready = readMessage(socket);
        assertEquals("LOBBY_STATUS", ready.getType());
        assertTrue(gson.fromJson(ready.getMessage(), LobbyStatusMessage.class).isReady());
        send(socket, "LOBBY_STATUS", new LobbyStatusMessage(true));
        TestSupport.waitFor("the quiz starts", () -> challenge.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof QuizChallengeFragment_);
        return challenge;
    }

    private static BluetoothDevice device(String name) {
        // The last address byte is the name's length plus 10: "Phone" gives 00:11:22:33:44:15,
        // "Peercup" 17 and "Phonecup" 18, so each name used here gets its own address and the same
        // name always gets the same one.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:" + (name.length() + 10));
        shadowOf(device).setName(name);
        return device;
    }

    private void send(BluetoothSocket socket, String type, Object message) throws IOException {
        // The payload is serialized to JSON first and carried as a string inside the GameMessage,
        // then ended by "\r" as readMessage expects.
        String text = gson.toJson(new GameMessage(type, gson.toJson(message))) + "\r";
        shadowOf(socket).getInputStreamFeeder().write(text.getBytes(StandardCharsets.UTF_8));
        // Flushed so the app's reader sees the whole message.
        shadowOf(socket).getInputStreamFeeder().flush();
    }

    /** The next message the app wrote to the socket, each ended by "\r". */
    private GameMessage readMessage(BluetoothSocket socket) {
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        received.reset();
        TestSupport.waitFor("a message from the app", () -> {
            try {
                int c = 0;
                // Reads only bytes already available, so a poll never blocks; bytes read before
                // the "\r" arrives stay in received for the next poll, and bytes after it stay in
                // the sink for the next call.
                while (c != '\r' && sink.available() > 0) {
                    c = sink.read();
                    received.write(c);
                }
                return c == '\r';
            } catch (IOException e) {
                // Wrapped because the polled lambda can't throw a checked exception.
                throw new UncheckedIOException(e);
            }
        });
        String line = new String(received.toByteArray(), StandardCharsets.UTF_8);
        // Drops the trailing "\r" before parsing.
        return gson.fromJson(line.substring(0, line.length() - 1), GameMessage.class);
    }
}
