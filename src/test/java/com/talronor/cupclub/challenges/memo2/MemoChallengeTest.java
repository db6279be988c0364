/*
 * Tests the memory card game: a full game against the computer in the grid, MemoGameControllerImpl
 * driven with a test clock, the grid adapter's recycling of card views, and a presenter detached
 * while loading. The UI test waits for the face-up phase, then for the covered cards and the click
 * listener, and taps cards with `tap`, which idles the looper through the flip animation. The
 * controller test matches cards by set number and reads the recorded presenter calls and points.
 */
package com.talronor.cupclub.challenges.memo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;

import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.challenges.BotGame;
import com.talronor.cupclub.challenges.ChallengeActivity;
import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.common.GameResult;
import com.talronor.cupclub.challenges.connection.ConnectionHandle;
import com.talronor.cupclub.challenges.data.ChallengeProvider;
import com.talronor.proxyapi.data.response.challenges.Card;
import com.talronor.proxyapi.data.response.challenges.MemoChallenge;
import com.talronor.proxyapi.data.response.challenges.MemoData;
import com.talronor.proxyapi.data.response.challenges.SetImage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.TestScheduler;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class MemoChallengeTest {

    // the other pairs of the stand-in's memo, by position (0 and 5 make the first)
    private static final int[][] PAIRS = {{1, 9}, {2, 7}, {3, 8}, {4, 11}, {6, 10}};

    @After
    public void tearDown() {
        // Ends any game still running, even after a failed assertion.
        BotGame.end();
    }

    @Test
    public void matchingCardsStayOpenOthersTurnBackAndAllPairsWin() {
        ChallengeActivity activity = BotGame.play(GameType.MEMO);
        GridView grid = ((ChallengeMemo2Fragment) BotGame.game(activity)).gridView;
        // shown face up to remember, then covered for 60 s of play
        TestSupport.waitFor("the cards", () -> grid.getChildCount() == 12 && !card(grid, 0).isCovered());
        // Play begins once taps are handled and the last card is covered.
        TestSupport.waitFor("the game", () -> grid.getOnItemClickListener() != null && cover(grid, 11));

        tap(grid, 0);
        tap(grid, 5);
        assertFalse(card(grid, 0).isCovered() || card(grid, 5).isCovered());
        // An open card shows the same drawable object it downloaded.
        assertSame(card(grid, 0).downloadedTile, card(grid, 0).imageView.getDrawable());
        assertSame(card(grid, 5).downloadedTile, card(grid, 5).imageView.getDrawable());

        tap(grid, 1);
        // 1 and 2 are not a pair; card 2 still shows its face until they turn back.
        tap(grid, 2);
        assertSame(card(grid, 2).downloadedTile, card(grid, 2).imageView.getDrawable());
        // after a second they flip back, and taps count again
        TestSupport.waitFor("the pair to turn back", () -> cover(grid, 1) && cover(grid, 2)
                && grid.getOnItemClickListener() != null);

        // The remaining five pairs; the last one ends the game with a win.
        for (int[] pair : PAIRS) {
            tap(grid, pair[0]);
            tap(grid, pair[1]);
        }
        // For instance a finish after 30 s scores 100 - 50 = 50.
        BotGame.assertWon(activity, 60, seconds -> (int) (100 - 100 * seconds / 60d));
    }

    @Test
    public void pairsMatchBySetAndTheLastOneWinsWithTheTimeLeft() {
        TestScheduler clock = BotGame.clock();
        List<String> calls = new ArrayList<>();
        MemoGameControllerImpl memo = MemoGameControllerImpl_.getInstance_(TestSupport.context());
        memo.setPresenter(BotGame.recorder(Memo2ChallengeContract.Presenter.class, calls));
        // cards of sets 1, 2, 1, 2, 1 s to remember them, 60 s to play, 100 points
        List<Card> cards = Arrays.asList(new Card(0, 1), new Card(1, 2), new Card(2, 1), new Card(3, 2));
        MemoData data = new MemoData(1, 60, "background", "tip", 2, 2, cards, null);
        memo.setDataAndProceed(data, 100);
        // Ends the 1 s of remembering; the game starts.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // Positions 0 and 1 are sets 1 and 2 and do not match; 0 and 2 are both set 1.
        assertFalse(memo.isCardAMatch(0, 1));
        assertTrue(memo.isCardAMatch(0, 2));
        // tick 750 of the game: 15 s, 100 - 100 * 15 / 60
        clock.advanceTimeBy(15020, TimeUnit.MILLISECONDS);
        // 3 and 1 are both set 2, the last pair, so the game completes at 75 points.
        assertTrue(memo.isCardAMatch(3, 1));
        assertEquals(Arrays.asList("onInstructionsStarted 1", "onGameStarted 60", "onGameCompleted true 75"), calls);
        assertEquals(75, memo.getCurrentPoints(GameResult.WIN));
        // A loss scores nothing.
        assertEquals(0, memo.getCurrentPoints(GameResult.LOSE));

        calls.clear();
        MemoGameControllerImpl early = MemoGameControllerImpl_.getInstance_(TestSupport.context());
        early.setPresenter(BotGame.recorder(Memo2ChallengeContract.Presenter.class, calls));
        early.setDataAndProceed(data, 100);
        // the opponent finished while the cards are still to remember: the game starts all the same
        early.setPointsThreshold(75);
        // Just past the 1 s of remembering.
        clock.advanceTimeBy(1020, TimeUnit.MILLISECONDS);
        // The start is reported, and no result comes from the threshold alone.
        assertEquals(Arrays.asList("onInstructionsStarted 1", "onGameStarted 60"), calls);
    }

    @Test
    public void aRecycledCardViewTakesTheImageOfItsNewCard() {
        MemoGridAdapter adapter = MemoGridAdapter_.getInstance_(TestSupport.context());
        List<Drawable> images = Arrays.asList(new ColorDrawable(Color.RED), new ColorDrawable(Color.BLUE));
        adapter.setCardListWithDrawables(Arrays.asList(new Card(0, 1), new Card(1, 2)), images);
        // Position 1 reuses the first view as its convertView, which must then hold the second
        // card's drawable.
        View first = adapter.getView(0, null, null);
        assertSame(images.get(1), ((CardItemView) adapter.getView(1, first, null)).downloadedTile);
    }

    @Test
    public void aScreenLeftWhileLoadingHearsNoMoreOfTheLoadOrTheConnection() {
        // The returned listener lets the test drop the connection after detaching.
        ConnectionHandle.HandleListener connection = BotGame.connect(GameType.MEMO, "memo");
        MemoGamePresenter presenter = MemoGamePresenter_.getInstance_(TestSupport.context());
        PublishSubject<Bitmap> picture = PublishSubject.create();
        presenter.challengeProvider = BotGame.fake(ChallengeProvider.class, "getMemoChallenge", args -> Observable.just(
                new MemoChallenge("memo", "memo", null, "title", "description", "image", null, null, null, 100,
                        new MemoData(1, 60, "background", "tip", 2, 1, Arrays.asList(new Card(0, 1), new Card(1, 1)),
                                Collections.singletonList(new SetImage(1, "set"))))));
        // The picture arrives only when the test pushes it into the subject.
        presenter.imageManager = BotGame.images(picture);
        presenter.attachView(BotGame.recorder(Memo2ChallengeContract.View.class, new ArrayList<>()));
        presenter.start();
        // The view is detached while the picture is still loading.
        presenter.detachView();
        // the picture loads and the connection drops once the screen is gone: no crash on its view
        picture.onNext(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        picture.onCompleted();
        connection.onConnectionLost("closed");
    }

    private static CardItemView card(GridView grid, int position) {
        // Child index equals adapter position, as all twelve cards are laid out.
        return (CardItemView) grid.getChildAt(position);
    }

    /** Whether the card shows its cover, letting the flip animation run on the main looper's clock. */
    private static boolean cover(GridView grid, int position) {
        // Each check runs 100 ms of looper time, so repeated polling by `waitFor` lets the flip
        // finish.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return card(grid, position).imageView.getDrawable() == card(grid, position).coverDrawable;
    }

    private static void tap(GridView grid, int position) {
        // The position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // a flip takes 2 x 200 ms
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }
}
