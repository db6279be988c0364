/*
 * Tests the find-the-details game on three levels: a full game against the computer through the
 * image view, DetailsChallengeLogic driven directly with a test clock, and a presenter whose
 * screen is detached before its picture arrives. The UI test maps picture pixels to view pixels
 * with the ratio of view width to drawable width, taps through real touch events, then draws the
 * view so the marker bounds can be checked. The logic tests record listener calls into a list and
 * read points, attempts and the finished state from the logic.
 */
package com.talronor.cupclub.challenges.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.challenges.BotGame;
import com.talronor.cupclub.challenges.ChallengeActivity;
import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.data.ChallengeProvider;
import com.talronor.cupclub.images.BitmapCallback;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;
import com.talronor.proxyapi.data.response.challenges.DetailsChallengePoint;
import com.talronor.proxyapi.data.response.challenges.DetailsData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class DetailsChallengeTest {

    // the stand-in's 800x600 picture: details at (100, 75), (500, 225) and (700, 525), radius 60
    private static final int[][] DETAILS = {{100, 75}, {500, 225}, {700, 525}};

    @After
    public void tearDown() {
        // Ends any game still running, even after a failed assertion.
        BotGame.end();
    }

    @Test
    public void aTapOnADetailMarksItTapsBesideAreErrorsAndFindingAllWins() {
        DetailsChallengeFragment fragment = pictureShown(BotGame.play(GameType.DETAILS));
        DetailsChallengeImageView image = fragment.detailsChallengeImageView;
        DetailsChallengeLogic logic = ((DetailsChallengePresenter) fragment.presenter).challengeLogic;
        // Converts picture pixels to view pixels; for instance a view 400 wide showing the
        // 800-pixel picture gives 0.5.
        float ratio = (float) image.getWidth() / image.getDrawable().getIntrinsicWidth();

        // two of the three wrong taps allowed: red markers where tapped, the game goes on; the
        // third loses at once
        for (int error = 1; error <= 2; error++) {
            // Taps (300, 400) and (300, 500), away from every detail; the red marker must cover
            // the tapped point in view coordinates, leaving 2 and then 1 attempts.
            tap(image, ratio, 300, 300 + 100 * error);
            assertTrue(image.wrongDrawable.getBounds().contains((int) (ratio * 300), (int) (ratio * (300 + 100 * error))));
            assertEquals(3 - error, logic.getRemainingAttempts());
        }
        // The third miss uses up the attempts.
        tap(image, ratio, 300, 100);
        assertTrue(BotGame.result(), BotGame.result().startsWith("Ooops!"));
        BotGame.end();
        // Clears Robolectric's record of shown dialogs before the second game.
        ShadowDialog.reset();

        // a new game: a tap inside a detail's square marks the detail itself in green
        ChallengeActivity activity = BotGame.play(GameType.DETAILS);
        image = pictureShown(activity).detailsChallengeImageView;
        for (int[] detail : DETAILS) {
            // 50 pixels off the centre in both directions is still inside the square of radius 60.
            tap(image, ratio, detail[0] + 50, detail[1] - 50);
            int x = (int) (ratio * detail[0]);
            int y = (int) (ratio * detail[1]);
            int size = (int) (ratio * 60);
            // The green marker is centred on the detail, not on the tap, and spans 60 scaled
            // pixels on each side.
            assertEquals(new Rect(x - size, y - size, x + size, y + size), image.correctDrawable.getBounds());
        }
        // 300 points * (30 - t) / 30, more than the computer scores for the three answers: about
        // 63 for each right one, as it takes about 3.7 of 10 s
        BotGame.assertWon(activity, 30, seconds -> (int) (((float) (30 - seconds) / 30) * 300));
    }

    /** The game against the computer, once its picture shows. */
    private static DetailsChallengeFragment pictureShown(ChallengeActivity activity) {
        DetailsChallengeFragment fragment = (DetailsChallengeFragment) BotGame.game(activity);
        DetailsChallengeLogic logic = ((DetailsChallengePresenter) fragment.presenter).challengeLogic;
        // Waits until the picture is shown and the game is not yet over, so taps count.
        TestSupport.waitFor("the picture", () -> fragment.detailsChallengeImageView.getDrawable() != null && !logic.isGameFinished());
        // Checks that the 800-pixel-wide picture arrived.
        assertEquals(800, ((BitmapDrawable) fragment.detailsChallengeImageView.getDrawable()).getBitmap().getWidth());
        return fragment;
    }

    @Test
    public void hitBoxesAreSquaresErrorsRunOutAndAWinScoresTheTimeLeft() {
        TestScheduler clock = BotGame.clock();
        List<String> calls = new ArrayList<>();
        DetailsChallengeLogic found = start(calls);
        // a square's edge is outside, its corner inside
        assertEquals(null, found.validateUserClick(110, 100));
        assertEquals(100, found.validateUserClick(109, 91).getX());
        // The edge miss used one of the two allowed errors.
        assertEquals(1, found.getRemainingAttempts());
        // tick 750: 15 s of 60, 100 * 45 / 60
        clock.advanceTimeBy(15020, TimeUnit.MILLISECONDS);
        // (300, 300) finds the second and last detail, so the game is won.
        found.validateUserClick(300, 300);
        assertEquals("onGameWon", calls.get(calls.size() - 1));
        // 100 * 45 / 60 = 75.
        assertEquals(75, found.getCurrentPoints());
        assertTrue(found.isGameFinished());

        calls.clear();
        DetailsChallengeLogic missed = start(calls);
        missed.validateUserClick(100, 100);
        // a detail found before counts as an error
        missed.validateUserClick(100, 100);
        assertFalse(missed.isGameFinished());
        // The repeat left one attempt; this miss at (0, 0) leaves none, and the game is lost.
        missed.validateUserClick(0, 0);
        assertEquals(Arrays.asList("onRemainingAttemptsUpdate 0", "onGameLost"), calls.subList(calls.size() - 2, calls.size()));
    }

    @Test
    public void aPictureArrivingAfterTheScreenIsGoneIsDropped() {
        // Sets up the DETAILS connection the presenter expects.
        BotGame.connect(GameType.DETAILS, "details");
        DetailsChallengePresenter presenter = DetailsChallengePresenter_.getInstance_(TestSupport.context());
        List<BitmapCallback> loads = new ArrayList<>();
        presenter.challengeProvider = BotGame.fake(ChallengeProvider.class, "getDetailsChallenge",
                args -> Observable.just(challenge()));
        // Callbacks are only collected, so the picture arrives only when the test delivers it.
        presenter.imageManager = BotGame.fake(ImageManager.class, "getBitmap", args -> loads.add((BitmapCallback) args[1]));
        presenter.attachView(BotGame.recorder(DetailsChallengeContract.View.class, new ArrayList<>()));
        presenter.start();
        // The view is detached while the picture is still loading.
        presenter.detachView();
        // no crash on the view that is gone
        loads.get(0).onSuccess(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
    }

    /** Details of radius 10 at (100, 100) and (300, 300), two errors allowed, 60 s, 100 points. */
    private static DetailsChallenge challenge() {
        return new DetailsChallenge("details", "findDetails", null, "title", "description", "image", null,
                null, null, 100, new DetailsData("image", 400, 400, 2, 60, Arrays.asList(new DetailsChallengePoint(
                100, 100, 10), new DetailsChallengePoint(300, 300, 10))));
    }

    private static DetailsChallengeLogic start(List<String> calls) {
        DetailsChallengeLogic logic = DetailsChallengeLogic_.getInstance_(TestSupport.context());
        // The recorder appends each listener call to `calls`.
        logic.initChallenge(challenge(), BotGame.recorder(DetailsChallengeLogic.GameStateListener.class, calls));
        return logic;
    }

    /** Taps the picture at a point of the image and draws the markers. */
    private static void tap(DetailsChallengeImageView image, float ratio, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // A down event at the scaled point, with no movement and meta state 0.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ratio * x, ratio * y, 0));
        // Runs the work the touch posted to the main looper.
        ShadowLooper.idleMainLooper();
        // The marker bounds are read after this draw onto a throwaway bitmap the size of the view.
        image.draw(new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
