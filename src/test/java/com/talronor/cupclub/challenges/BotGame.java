package com.talronor.cupclub.challenges;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.challenges.common.LobbyFragment;
import com.talronor.cupclub.challenges.connection.ConnectionHandle;
import com.talronor.cupclub.challenges.connection.ConnectionType;
import com.talronor.cupclub.challenges.connection.management.ChallengeCommunicationController;
import com.talronor.cupclub.challenges.connection.management.ChallengeConnectionData;
import com.talronor.cupclub.challenges.connection.management.ChallengeFinder;
import com.talronor.cupclub.data.Synchronizer_;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.cupclub.utils.ObservableUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.IntUnaryOperator;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** What the game tests share: a game against the computer from the lobby on, and its result. */
public final class BotGame {

    private BotGame() {
    }

    /** Syncs the stand-in's content, matches the bot as the dev screen does, and starts in the lobby. */
    public static ChallengeActivity play(GameType type) {
        ChallengeActivity activity = lobby(type).get();
        activity.findViewById(R.id.get_started_btn).performClick();
        // the bot is ready 2.3 s later
        TestSupport.waitFor("the game", () -> !(game(activity) instanceof LobbyFragment));
        return activity;
    }

    /** Syncs the stand-in's content, matches the bot as the dev screen does, and opens the lobby. */
    public static ActivityController<ChallengeActivity_> lobby(GameType type) {
        TestSupport.backend();
        TestSupport.signIn(TestSupport.NEW_EMAIL, TestSupport.NEW_PASSWORD);
        boolean[] synced = new boolean[1];
        Synchronizer_.getInstance_(TestSupport.context()).startSync().compose(ObservableUtils.applySchedulers())
                .subscribe(done -> { }, Throwable::printStackTrace, () -> synced[0] = true);
        TestSupport.waitFor("the sync", () -> synced[0]);
        GameType[] found = new GameType[1];
        ChallengeManager_.getInstance_(TestSupport.context()).findChallenge(type.toString(), ConnectionType.BOT, 60,
                new ChallengeFinder.Listener() {
                    @Override
                    public void onGameFound(List<String> gameId, GameType gameType) {
                        found[0] = gameType;
                    }

                    @Override
                    public void onError(String message) {
                        throw new AssertionError(message);
                    }
                });
        TestSupport.waitFor("the bot", () -> found[0] != null);
        ActivityController<ChallengeActivity_> lobby = Robolectric.buildActivity(ChallengeActivity_.class,
                ChallengeActivity.createIntent(TestSupport.context(), found[0])).setup();
        TestSupport.waitFor("the lobby", () -> text(lobby.get(), R.id.challange_task).length() > 0);
        return lobby;
    }

    /** Closes the connection, so that no late reply of the bot reaches the next test, and puts Rx's clock back. */
    public static void end() {
        ChallengeManager_.getInstance_(TestSupport.context()).close();
        RxJavaHooks.setOnComputationScheduler(null);
    }

    /** A clock for the game's timers (Rx's computation scheduler) that the test moves on. */
    public static TestScheduler clock() {
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        return clock;
    }

    public static Fragment game(ChallengeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The header's countdown: its progress is the ticks left, 50 a second. */
    public static RoundCornerProgressBar timer(ChallengeActivity activity) {
        return activity.findViewById(R.id.challenge_progress_timer).findViewById(R.id.timer_progressbar);
    }

    public static String text(ChallengeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the result dialog; returns its title and its points line. */
    public static String result() {
        TestSupport.waitFor("the result", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.result_dialog_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.result_dialog_title)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.result_dialog_message_sub)).getText();
    }

    /** Waits for a win with the formula's points for the seconds the header's countdown stopped at, or one more. */
    public static void assertWon(ChallengeActivity activity, int gameSeconds, IntUnaryOperator points) {
        String result = result();
        int seconds = (int) (gameSeconds * 50 - timer(activity).getProgress()) / 50;
        String won = "Yeah! %d points in this duel";
        assertTrue(result + " after " + seconds + " s", result.equals(String.format(won, points.applyAsInt(seconds)))
                || result.equals(String.format(won, points.applyAsInt(seconds + 1))));
    }

    /**
     * Starts the app's connection (fresh singletons) with a game of the type and its one task, over
     * a handle that sends nowhere; returns what the handle tells of the other side.
     */
    public static ConnectionHandle.HandleListener connect(GameType type, String task) {
        TestSupport.resetSingletons();
        ChallengeCommunicationController connection =
                ChallengeManager_.getInstance_(TestSupport.context()).challengeCommunicationController;
        connection.start(new ChallengeConnectionData(Collections.singletonList(task), type, "sport", null),
                new ConnectionHandle() {
                    @Override public boolean isOpen() { return false; }
                    @Override public void closeConnection() { }
                    @Override public void sendMessage(String msg) { }
                });
        return connection;
    }

    /** An image manager whose bitmap loads are the picture's. */
    public static ImageManager images(Observable<Bitmap> picture) {
        return fake(ImageManager.class, "getBitmapObservable", args -> picture);
    }

    /** An interface whose method of the given name answers as given; its other methods return null. */
    @SuppressWarnings("unchecked")
    public static <T> T fake(Class<T> type, String name, Function<Object[], Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getName().equals(name) ? answer.apply(args) : null);
    }

    /** A listener of a game's logic that writes down each call with its int and boolean arguments. */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                call.append(arg instanceof Integer || arg instanceof Boolean ? " " + arg : "");
            }
            calls.add(call.toString());
            return null;
        });
    }
}
