/*
 * Exercises opponent matching, the lobby, the bot game, the result dialogs and result saving
 * against the BackendStub from TestSupport.backend. Timed app code runs on Rx's computation
 * scheduler. Tests redirect it either to LOOPER_TIME, so idling the main looper for a duration
 * moves the app's timers, or to a TestScheduler from BotGame. tearDown undoes the shared state
 * tests change: the scheduler hook, the back end URL property and the ChallengeManager connection.
 * Most waits go through TestSupport.waitFor, which idles the main looper until a condition holds
 * or 15 real seconds pass.
 */
package com.talronor.cupclub.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talronor.backend.BackendStub;
import com.talronor.cupclub.Config;
import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.challenges.common.GameResult;
import com.talronor.cupclub.challenges.common.LobbyFragment_;
import com.talronor.cupclub.challenges.connection.ConnectionType;
import com.talronor.cupclub.challenges.connection.management.ChallengeConnectionData;
import com.talronor.cupclub.challenges.connection.management.ChallengeFinder;
import com.talronor.cupclub.challenges.connection.websocket.WebSocketPlayerMatcher_;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;
import com.talronor.cupclub.challenges.data.ChallengeResultSaver_;
import com.talronor.cupclub.challenges.data.OpponentData;
import com.talronor.cupclub.challenges.data.result.RealmChallengeResult;
import com.talronor.cupclub.commands.SendSwitchFragmentEventCommand;
import com.talronor.cupclub.data.Synchronizer_;
import com.talronor.cupclub.drawer.DrawerMenuItemType;
import com.talronor.cupclub.images.GlideImageManager_;
import com.talronor.cupclub.utils.views.loggerdialog.LoggerDialog;
import com.talronor.proxyapi.authentication.AuthenticatorService;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.realm.Realm;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Finding an opponent (the stand-in's matcher or the computer), the lobby and the result. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    /** For Rx's computation scheduler: the main looper, and Robolectric's clock as its now(). */
    public static final Scheduler LOOPER_TIME = new Scheduler() {
        // Each worker wraps a fresh main-thread worker, so its actions run only when the main
        // looper is idled, and its delays count on Robolectric's clock.
        @Override
        public Worker createWorker() {
            Worker worker = AndroidSchedulers.mainThread().createWorker();
            return new Worker() {
                @Override public Subscription schedule(Action0 action) { return worker.schedule(action); }
                @Override public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                    return worker.schedule(action, delay, unit);
                }
                // now reads SystemClock.uptimeMillis, which Robolectric advances together with the
                // looper. Rx operators that compare times therefore see the same clock that drives
                // the delays.
                @Override public long now() { return SystemClock.uptimeMillis(); }
                @Override public void unsubscribe() { worker.unsubscribe(); }
                @Override public boolean isUnsubscribed() { return worker.isUnsubscribed(); }
            };
        }
    };

    /**
     * The server this class's tests use, kept to read the results and profiles it has received and
     * to restore its URL.
     */
    private BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        // Clears the scheduler hook so later tests get Rx's real computation scheduler.
        RxJavaHooks.setOnComputationScheduler(null);
        // Restores the URL, since some tests point the app at a stopped server.
        System.setProperty(Config.BACKEND_PROPERTY, backend.url());
        // Closes the matching connection so no late message reaches the next test.
        ChallengeManager_.getInstance_(TestSupport.context()).close();
    }

    @Test
    public void twoPlayersAskingForOneCategoryAreMatchedAndBothReachTheLobby() throws Exception {
        // This signIn also syncs, so the challenge categories are stored before the screen opens.
        signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        MainActivity_ main = open(ChallengesFragment_.class);
        ChallengeManager_ mine = ChallengeManager_.getInstance_(main);
        // the opponent: a second ChallengeManager, asking for the category of the card played
        ChallengeManager_ other = install(null);
        View card = cards(main).getChildAt(0);
        String category = text(card.findViewById(R.id.category_name));
        List<Object> found = new ArrayList<>();
        // Searches for the same category, lower-cased, over the SOCKET connection, so the server
        // can pair this search with the card click below.
        other.findChallenge(category.toLowerCase(), ConnectionType.SOCKET, 30, new ChallengeFinder.Listener() {
            @Override public void onGameFound(List<String> gameId, GameType gameType) { found.add(gameType); }
            @Override public void onError(String message) { found.add(message); }
        });
        card.findViewById(R.id.challenges_play_button).performClick();
        // Both sides must have reported: the opponent's listener and the main screen starting the
        // challenge activity.
        TestSupport.waitFor("the match", () -> !found.isEmpty() && shadowOf(main).peekNextStartedActivity() != null);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(found.get(0), intent.getSerializableExtra(ChallengeActivity.GAME_TYPE_KEY));
        // A match gives both managers the same challenge ids.
        assertEquals(mine.getChallengeData().getChallengeIds(), other.getChallengeData().getChallengeIds());
        // Each manager is installed before its lobby is built, so each lobby is created while its
        // own player's manager is the singleton.
        install(mine);
        ChallengeActivity_ lobby = Robolectric.buildActivity(ChallengeActivity_.class, intent).setup().get();
        install(other);
        ChallengeActivity_ otherLobby = Robolectric.buildActivity(ChallengeActivity_.class, intent).setup().get();
        for (ChallengeActivity_ activity : new ChallengeActivity_[] {lobby, otherLobby}) {
            // The category and the task arrive asynchronously, so the wait lasts until both are
            // filled in.
            TestSupport.waitFor("the lobby", () -> text(activity.findViewById(R.id.challenge_category_name)).equals(category)
                    && !text(activity.findViewById(R.id.challange_task)).isEmpty());
            assertTrue(shown(activity) instanceof LobbyFragment_);
            assertEquals("Alex Player", text(activity.findViewById(R.id.challenge_opponent_name)));
        }
        // Both lobbies showing the same task confirms that the two players share one game.
        assertEquals(text(lobby.findViewById(R.id.challange_task)), text(otherLobby.findViewById(R.id.challange_task)));
    }

    @Test
    public void aloneTheSearchEndsWithTryAgainOrPlayWithTheComputerWhoseGameOpens() {
        signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        // the search's timeout and the computer's replies run on Robolectric's clock
        RxJavaHooks.setOnComputationScheduler(scheduler -> LOOPER_TIME);
        MainActivity_ main = open(ChallengesFragment_.class);
        cards(main).getChildAt(0).findViewById(R.id.challenges_play_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog waiting = ShadowDialog.getLatestDialog();
        View title = waiting.findViewById(R.id.dialog_waiting_title_text);
        View tryAgain = waiting.findViewById(R.id.dialog_waiting_try_again_button);
        // Two rounds: the first ends with try again, which restarts the search in the same dialog,
        // and the second goes on to play the computer.
        for (int search = 0; search < 2; search++) {
            assertEquals(main.getString(R.string.waiting_for_opponent_text), text(title));
            assertFalse(tryAgain.isShown());
            // 20 to 40 s
            TestSupport.waitFor("no opponent", () -> {
                // Each poll moves Robolectric's clock one second. waitFor's 15 second limit counts
                // real time, not this clock, so the timeout is reached within a few dozen polls.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return tryAgain.isShown();
            });
            // Once the search times out, the title changes and both the retry and the computer
            // buttons appear.
            assertEquals(main.getString(R.string.opponent_not_found_text), text(title));
            assertTrue(waiting.findViewById(R.id.dialog_waiting_play_with_computer_button).isShown());
            if (search == 0) {
                tryAgain.performClick();
            }
        }

        waiting.findViewById(R.id.dialog_waiting_play_with_computer_button).performClick();
        TestSupport.waitFor("a game", () -> shadowOf(main).peekNextStartedActivity() != null);
        // Choosing the computer closes the waiting dialog before the game activity opens.
        assertFalse(waiting.isShowing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        ChallengeActivity_ game = Robolectric.buildActivity(ChallengeActivity_.class, intent).setup().get();
        assertEquals("Frank Robot", text(game.findViewById(R.id.challenge_opponent_name)));
        game.findViewById(R.id.get_started_btn).performClick();
        // the computer is ready 2.3 s after the player
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        GameType type = (GameType) intent.getSerializableExtra(ChallengeActivity.GAME_TYPE_KEY);
        // The shown fragment's class name, upper-cased, must contain the game type's name; for
        // example, type QUIZ expects a fragment whose simple name contains QUIZ.
        assertTrue(shown(game).getClass().getSimpleName().toUpperCase().contains(type.name()));

        // waiting for the computer's result, the player leaves by the pending screen's close
        game.showPendingInfo();
        ShadowLooper.idleMainLooper();
        // The pending screen's close button must finish the game activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_exit).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h800dp") // room for the quiz's answers below its picture
    public void developerScreenStartsThePickedGameAndAWinReachesTheStandIn() {
        // the new user, as this changes the profile
        signIn(TestSupport.NEW_EMAIL, TestSupport.NEW_PASSWORD);
        RxJavaHooks.setOnComputationScheduler(scheduler -> LOOPER_TIME);
        // The points and the result count are read before the game, so the win's addition can be
        // measured afterwards.
        long points = backend.profile(TestSupport.NEW_EMAIL).get("points").getAsLong();
        int results = backend.results().size();
        MainActivity_ main = open(ChallengesDevFragment_.class);
        // The bot button is pressed before the quiz button, so the quiz starts against the
        // computer.
        main.findViewById(R.id.button_bot).performClick();
        main.findViewById(R.id.button_game_quiz).performClick();
        TestSupport.waitFor("a game", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameType.QUIZ, intent.getSerializableExtra(ChallengeActivity.GAME_TYPE_KEY));
        main.findViewById(R.id.button_log).performClick();
        ShadowLooper.idleMainLooper();
        LoggerDialog log = (LoggerDialog) main.getSupportFragmentManager().findFragmentByTag(LoggerDialog.TAG);
        String logText = text(log.getDialog().findViewById(R.id.logger_dialog_text));
        // Both log lines are written while the bot match is found, before the game activity is
        // built.
        assertTrue(logText, logText.contains("Attempt to play quiz game with BOT") && logText.contains("Game found: QUIZ"));

        ChallengeActivity_ game = Robolectric.buildActivity(ChallengeActivity_.class, intent).setup().get();
        game.findViewById(R.id.get_started_btn).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The quiz fragment keeps its question pages as child fragments; page searches them.
        Fragment quiz = shown(game);
        List<String> right = new ArrayList<>();
        // The correct answers are read from the provider for the same challenge ids. The test can
        // then answer by matching answer texts without knowing the questions.
        List<String> ids = ChallengeManager_.getInstance_(game).getChallengeData().getChallengeIds();
        for (QuizQuestion question : ChallengeProviderImpl_.getInstance_(game).getQuizQuestions(ids).toBlocking().single()) {
            for (QuizAnswer answer : question.getAnswers()) {
                if (answer.isCorrect()) {
                    right.add(answer.getAnswer());
                }
            }
        }
        for (int i = 1; i <= ids.size(); i++) {
            // Pages are numbered from 1 as "i/total"; for example, the second of five questions
            // shows "2/5".
            String count = i + "/" + ids.size();
            TestSupport.waitFor("question " + count, () -> page(quiz, count) != null);
            answerRightly(page(quiz, count), right);
            // the computer answers within 3.7 s, and says its result 0.5 s after the last answer
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        }

        // The win is posted to the server after the last answer, so the wait lasts until the
        // server's result list grows by one.
        TestSupport.waitFor("the result", () -> backend.results().size() == results + 1);
        JsonObject result = backend.results().get(results);
        assertEquals(GameResult.WIN.toString(), result.get("status").getAsString());
        // The expected total is the old points plus the points the server received. The strict
        // check below requires a win to score more than zero.
        long total = points + result.get("points").getAsInt();
        assertTrue(total > points);
        // The server's profile must now hold the new total.
        assertEquals(total, backend.profile(TestSupport.NEW_EMAIL).get("points").getAsLong());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.challenge_result_you_won_duel), text(dialog.findViewById(R.id.result_dialog_message_main)));
        assertEquals(String.valueOf(total), text(dialog.findViewById(R.id.result_dialog_global_points_count)));
        // what the games show on a loss or a draw
        game.showFailureInfo(0, total);
        ShadowLooper.idleMainLooper();
        assertEquals(game.getString(R.string.challenge_result_you_lost), text(ShadowDialog.getLatestDialog().findViewById(R.id.result_dialog_message_main)));
        game.showDrawInfo(0, total);
        ShadowLooper.idleMainLooper();
        assertEquals(game.getString(R.string.challenge_result_draw), text(ShadowDialog.getLatestDialog().findViewById(R.id.result_dialog_message_main)));
    }

    @Test
    public void aResultSentWhileTheStandInIsDownIsKeptAndSentByTheNextSync() throws Exception {
        signIn(TestSupport.NEW_EMAIL, TestSupport.NEW_PASSWORD);
        // A server that is started and then stopped leaves a URL with nothing listening on it, so
        // the upload fails with a connection error.
        BackendStub down = new BackendStub().start();
        down.stop();
        System.setProperty(Config.BACKEND_PROPERTY, down.url());
        int results = backend.results().size();
        ChallengeConnectionData game = new ChallengeConnectionData(Collections.singletonList("task-memo-1"),
                GameType.MEMO, "sport", new OpponentData("Frank Robot", null, 1));
        // When the upload fails, the saver keeps the result as a Realm row.
        ChallengeResultSaver_.getInstance_(TestSupport.context()).saveResultAndReturnTotalBalance(GameResult.WIN, 70, game);
        // cached counts the RealmChallengeResult rows in the default Realm.
        TestSupport.waitFor("the result kept", () -> cached() == 1);

        System.setProperty(Config.BACKEND_PROPERTY, backend.url());
        // With the URL restored, the sync uploads the kept row and deletes it.
        sync();
        assertEquals(results + 1, backend.results().size());
        assertEquals(70, backend.results().get(results).get("points").getAsInt());
        assertEquals(0, cached());
    }

    @Test
    public void aResultTheStandInRefusesIsKeptUntilASyncItTakes() {
        signIn(TestSupport.NEW_EMAIL, TestSupport.NEW_PASSWORD);
        int results = backend.results().size();
        // the session has expired: the stand-in answers 401
        new AuthenticatorService().saveToken(TestSupport.context(), "expired", true);
        ChallengeConnectionData game = new ChallengeConnectionData(Collections.singletonList("task-memo-1"),
                GameType.MEMO, "sport", null);
        ChallengeResultSaver_.getInstance_(TestSupport.context()).saveResultAndReturnTotalBalance(GameResult.WIN, 40, game);
        TestSupport.waitFor("the result kept", () -> cached() == 1);
        // The sync's upload gets the 401 response, so the row stays in Realm.
        sync();
        assertEquals(1, cached());

        // Signing in again stores a valid token, and this signIn's sync then uploads the row.
        signIn(TestSupport.NEW_EMAIL, TestSupport.NEW_PASSWORD);
        assertEquals(results + 1, backend.results().size());
        assertEquals(0, cached());
    }

    @Test
    public void aPictureOrAnEventThatComesAfterTheLobbyIsLeftIsDropped() {
        // the lobby's picture is held back until the game has taken the lobby's place
        CountDownLatch pictures = TestSupport.holdImageLoads();
        ChallengeActivity game;
        try {
            game = BotGame.play(GameType.MEMO);
        } finally {
            pictures.countDown();
        }
        String id = ChallengeManager_.getInstance_(game).getChallengeData().getChallengeIds().get(0);
        String picture = ChallengeProviderImpl_.getInstance_(game).getChallenge(id).toBlocking().first().getImage();
        // the same picture loads once: when this copy comes, the lobby's has come too
        List<Bitmap> loaded = new ArrayList<>();
        // Loads the lobby's picture again through the app's image manager and waits until it
        // arrives.
        GlideImageManager_.getInstance_(game).getBitmapObservable(picture).subscribe(loaded::add);
        TestSupport.waitFor("the picture", () -> !loaded.isEmpty());
        // Closes the connection and clears the scheduler hook before the second part sets up its
        // own clock.
        BotGame.end();

        // the countdown's ticks of a second at once, as when the UI thread is busy, then both ready,
        // queued for the UI thread, when the player leaves the lobby
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        // Exceptions thrown on any thread while the lobby is torn down are collected instead of
        // printed; the old handler is put back in finally.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            ActivityController<ChallengeActivity_> lobby = BotGame.lobby(GameType.MEMO);
            // The clock is installed after the lobby is open, so the sync and the matching ran on
            // the real scheduler, and only the game's timers wait for advanceTimeBy.
            TestScheduler clock = BotGame.clock();
            lobby.get().findViewById(R.id.get_started_btn).performClick();
            // One jump of a second delivers all of that second's ticks together.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            // the computer is ready 2.3 s after the player
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            // The lobby is destroyed while the ready events are still queued. Idling afterwards
            // runs them against the left lobby, and none of them may throw.
            lobby.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            assertEquals(Collections.emptyList(), uncaught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void aSearchRepeatedWhileTheFirstSocketConnectsClosesItAndMeetsTheNextPlayer() {
        TestSupport.backend();
        // Two matchers are taken from getInstance_. The first searches twice with the same key,
        // and the second searches once.
        WebSocketPlayerMatcher_ matcher = WebSocketPlayerMatcher_.getInstance_(TestSupport.context());
        WebSocketPlayerMatcher_ next = WebSocketPlayerMatcher_.getInstance_(TestSupport.context());
        List<Object> first = new CopyOnWriteArrayList<>();
        List<Object> second = new CopyOnWriteArrayList<>();
        List<Object> other = new CopyOnWriteArrayList<>();
        matcher.matchPlayers("repeated").subscribe(first::add, first::add);
        // The second search on the same matcher starts while the first socket is still connecting.
        matcher.matchPlayers("repeated").subscribe(second::add, second::add);
        // The first subscriber must get an error before the other player joins.
        TestSupport.waitFor("the first socket closed", () -> !first.isEmpty());
        next.matchPlayers("repeated").subscribe(other::add, other::add);
        TestSupport.waitFor("the match", () -> !second.isEmpty() && !other.isEmpty());
        assertEquals(ErrorType.CONNECTION_CLOSED.toString(), ((Throwable) first.get(0)).getMessage());
        // Each successful search emits its matcher, so the repeated search and the other player
        // must be paired with each other.
        assertEquals(Arrays.asList(matcher, next), Arrays.asList(second.get(0), other.get(0)));
        // Both sockets are closed so neither stays open into a later test.
        matcher.closeConnection();
        next.closeConnection();
    }

    private static void signIn(String email, String password) {
        // Signing in alone leaves the content empty; the sync that follows stores it.
        TestSupport.signIn(email, password);
        sync();
    }

    /** Not toBlocking: the leaderboard's part of the sync reports on the main looper. */
    public static void sync() {
        // An AtomicBoolean is used because completion may be signalled on an Rx thread while
        // waitFor reads the flag on the test thread.
        AtomicBoolean synced = new AtomicBoolean();
        Synchronizer_.getInstance_(TestSupport.context()).startSync().subscribe(t -> { }, e -> { }, () -> synced.set(true));
        TestSupport.waitFor("the sync", synced::get);
    }

    private static MainActivity_ open(Class<?> screen) {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Sends the same switch event a drawer click would, tagged with the challenges item, to
        // open the given screen class.
        new SendSwitchFragmentEventCommand(screen.getName(), null, DrawerMenuItemType.CHALLENGES).execute();
        ShadowLooper.idleMainLooper();
        // Drops the activity starts recorded while opening, so later checks see only the starts
        // the test itself causes.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static ViewPager cards(MainActivity_ main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.challenges_view_pager);
        // The pager's pages appear only after the categories have loaded.
        TestSupport.waitFor("the categories", () -> pager.getChildCount() > 0);
        return pager;
    }

    /** Makes the given ChallengeManager the app's one (a new one for null) and returns it. */
    private static ChallengeManager_ install(ChallengeManager_ manager) throws ReflectiveOperationException {
        // The static instance_ field is set through reflection, since the code offers no setter
        // for it.
        Field instance = ChallengeManager_.class.getDeclaredField("instance_");
        instance.setAccessible(true);
        instance.set(null, manager);
        return ChallengeManager_.getInstance_(TestSupport.context());
    }

    private static Fragment shown(ChallengeActivity_ activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View page(Fragment quiz, String count) {
        // Returns the view of the child page whose counter shows count, or null while that page
        // has no view yet.
        for (Fragment page : quiz.getChildFragmentManager().getFragments()) {
            if (page.getView() != null && text(page.getView().findViewById(R.id.fragment_challenge_quiz_text_count)).equals(count)) {
                return page.getView();
            }
        }
        return null;
    }

    private static void answerRightly(View page, List<String> right) {
        RecyclerView answers = page.findViewById(R.id.fragment_challenge_quiz_questions_recycler);
        TestSupport.waitFor("the answers", () -> {
            // Each poll idles 20 ms of Robolectric's clock, so the answer list's posted layout
            // gets to run.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return answers.getChildCount() > 0;
        });
        for (int i = 0; i < answers.getChildCount(); i++) {
            // Clicks the first row whose text is among the right answers, then stops, so each
            // question gets exactly one click.
            if (right.contains(text(answers.getChildAt(i).findViewById(R.id.fragment_challenge_quiz_item_text)))) {
                answers.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no shown row's text matches any correct answer.
        throw new AssertionError("no right answer");
    }

    private static int cached() {
        // The default Realm is opened and closed within the call, so every opening here has its
        // matching close.
        Realm realm = Realm.getDefaultInstance();
        int count = realm.where(RealmChallengeResult.class).findAll().size();
        realm.close();
        return count;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
