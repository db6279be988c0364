/*
 * Tests the sliding picture puzzle: a full game against the computer solved by swapping tiles in
 * the RecyclerView, PuzzleLogic driven with a test clock, and a presenter detached while loading.
 * The UI test waits for the preview picture and then the nine tiles, and puts each tile in place
 * through the adapter's move callback, checking that the two bitmaps trade places. The logic tests
 * check the points for the arranging time, the loss once an opponent's score cannot be reached,
 * and a threshold set during the remembering phase.
 */
package com.talronor.cupclub.challenges.puzzle;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.challenges.BotGame;
import com.talronor.cupclub.challenges.ChallengeActivity;
import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.common.GameResult;
import com.talronor.cupclub.challenges.connection.ConnectionHandle;
import com.talronor.cupclub.challenges.data.ChallengeProvider;
import com.talronor.proxyapi.data.response.challenges.PuzzleChallenge;
import com.talronor.proxyapi.data.response.challenges.PuzzleData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.TestScheduler;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class PuzzleChallengeTest {

    @After
    public void tearDown() {
        // Ends any game still running, even after a failed assertion.
        BotGame.end();
    }

    @Test
    public void tilesSwapAndTheSolvedPuzzleWins() {
        ChallengeActivity activity = BotGame.play(GameType.PUZZLE);
        ChallengePuzzleFragment puzzle = (ChallengePuzzleFragment) BotGame.game(activity);
        // the stand-in's 600x600 picture to remember, then cut into 3x3 tiles after 5 s
        TestSupport.waitFor("the picture", () -> puzzle.imagePreview.getDrawable() != null);
        // The preview shows the 600-pixel-wide picture before it is cut.
        assertEquals(600, ((BitmapDrawable) puzzle.imagePreview.getDrawable()).getBitmap().getWidth());
        RecyclerView grid = puzzle.puzzleRecyclerView;
        TestSupport.waitFor("the tiles", () -> grid.isShown() && grid.getChildCount() == 9);
        // The adapter sits inside a drag wrapper and is looked up through it.
        PuzzleAdapter tiles = WrapperAdapterUtils.findWrappedAdapter(grid.getAdapter(), PuzzleAdapter.class);
        for (int position = 0; position < 9; position++) {
            int from = position;
            // A tile's item id is the position it belongs at; positions before `position` are
            // already in place, so the search starts there.
            while (tiles.getItemId(from) != position) {
                from++;
            }
            // For instance if id 0 sits at position 3, tiles 3 and 0 are swapped and the loop goes
            // on from position 1.
            if (from != position) {
                Bitmap moved = bitmap(grid, from);
                Bitmap other = bitmap(grid, position);
                // what the drag manager calls on a drop in swap mode; the change animates
                tiles.onMoveItem(from, position);
                // Lets the swap animation finish before the bitmaps are compared.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                assertEquals(moved, bitmap(grid, position));
                assertEquals(other, bitmap(grid, from));
            }
        }
        // the bot scored nothing
        BotGame.assertWon(activity, 60, seconds -> (int) (100 - 100 * seconds / 60d));
    }

    @Test
    public void pointsFallWithTheArrangingTimeAndABetterOpponentEndsTheGame() {
        TestScheduler clock = BotGame.clock();
        List<String> calls = new ArrayList<>();
        PuzzleLogic solved = start(calls);
        // tick 1000 after the 5 s to remember: 20 s, 100 - 100 * 20 / 40
        clock.advanceTimeBy(25020, TimeUnit.MILLISECONDS);
        solved.gameFinished();
        // The recorded calls give the 5 s phase, the 40 s game and a win at 50 points.
        assertEquals(Arrays.asList("onInstructionsStarted 5", "onGameStarted 40", "onGameCompleted true 50"), calls);
        assertEquals(50, solved.getCurrentPoints(GameResult.WIN));
        // A loss scores nothing.
        assertEquals(0, solved.getCurrentPoints(GameResult.LOSE));

        calls.clear();
        PuzzleLogic beaten = start(calls);
        clock.advanceTimeBy(25020, TimeUnit.MILLISECONDS);
        // the opponent finished with 40: lost once 40 is out of reach (at 25 s, 37)
        beaten.setPointsThreshold(40);
        // At 24 s of arranging, 100 - 100 * 24 / 40 = 40, still equal to the opponent's score, so
        // no result yet.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        assertEquals(2, calls.size());
        // At 25 s, 37.5 truncates to 37, below 40, and the game is lost with 0 points.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("onGameCompleted false 0", calls.get(2));

        calls.clear();
        PuzzleLogic early = start(calls);
        // the opponent finished while the picture is still to remember: the game starts all the same
        early.setPointsThreshold(40);
        // Just past the 5 s of remembering.
        clock.advanceTimeBy(5020, TimeUnit.MILLISECONDS);
        // The start is reported, and no result comes from the threshold alone.
        assertEquals(Arrays.asList("onInstructionsStarted 5", "onGameStarted 40"), calls);
    }

    @Test
    public void aScreenLeftWhileLoadingHearsNoMoreOfTheLoadOrTheConnection() {
        // The returned listener lets the test drop the connection after detaching.
        ConnectionHandle.HandleListener connection = BotGame.connect(GameType.PUZZLE, "puzzle");
        ChallengePuzzlePresenter presenter = ChallengePuzzlePresenter_.getInstance_(TestSupport.context());
        PublishSubject<Bitmap> picture = PublishSubject.create();
        presenter.challengeProvider = BotGame.fake(ChallengeProvider.class, "getPuzzleChallenge", args -> Observable.just(
                new PuzzleChallenge("puzzle", "puzzles", null, "title", "description", "image", null, null, null, 100,
                        new PuzzleData("image", "background", 5, 40, 3, 3))));
        // The picture arrives only when the test pushes it into the subject; here it fails
        // instead.
        presenter.imageManager = BotGame.images(picture);
        presenter.attachView(BotGame.recorder(PuzzleContract.View.class, new ArrayList<>()));
        presenter.start();
        // The view is detached while the picture is still loading.
        presenter.detachView();
        // the picture fails and the connection drops once the screen is gone: no crash on its view
        picture.onError(new IOException("no picture"));
        connection.onConnectionLost("closed");
    }

    /** A puzzle of 5 s to remember and 40 s to arrange, worth 100 points. */
    private static PuzzleLogic start(List<String> calls) {
        PuzzleLogic logic = PuzzleLogic_.getInstance_(TestSupport.context());
        // The recorder appends each presenter call to `calls`.
        logic.setPresenter(BotGame.recorder(PuzzleContract.Presenter.class, calls));
        logic.setDataAndProceed(new PuzzleData("image", "background", 5, 40, 3, 3), 100);
        return logic;
    }

    private static Bitmap bitmap(RecyclerView grid, int position) {
        // Finds the tile's view by adapter position through the layout manager and reads the
        // bitmap it shows.
        return ((BitmapDrawable) ((ImageView) grid.getLayoutManager().findViewByPosition(position)).getDrawable()).getBitmap();
    }
}
