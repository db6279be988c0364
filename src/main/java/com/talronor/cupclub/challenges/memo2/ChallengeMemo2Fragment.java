/*
 * Hosts the memory-game board: a non-scrolling grid of CardItemView cells sized to fit the screen
 * and driven by a presenter through the View contract. Once views are bound it attaches itself and
 * starts the presenter, which calls back into setGrids, the cover and uncover methods, and click
 * enabling. Taps do nothing until enableGameClicks installs the item listener. A tap on a covered
 * card uncovers it. The first pick of a turn is remembered in previouslyChosenPosition, and the
 * second pick is passed with it to presenter.isCardAMatch. Cards are looked up by grid child index
 * equal to their position.
 */
package com.talronor.cupclub.challenges.memo2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.Toast;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.common.ChallengeCommonFragment;
import com.talronor.proxyapi.data.response.challenges.Card;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import rx.Observable;

@EFragment(R.layout.fragment_challenge_memo)
public class ChallengeMemo2Fragment extends ChallengeCommonFragment implements Memo2ChallengeContract.View {
    private static final String TAG = ChallengeMemo2Fragment.class.getSimpleName();

    @Bean
    MemoGridAdapter memoGridAdapter;

    @ViewById(R.id.fragment_challenge_memo_card_grid_view)
    GridView gridView;

    @Bean(MemoGamePresenter.class)
    Memo2ChallengeContract.Presenter presenter;

    /**
     * Extra pixels added on every side on top of the centring padding.
     */
    private final int GRID_VIEW_PADDING = 4;

    /**
     * -1 means no card is waiting for a partner; otherwise it holds the position of the single
     * card uncovered so far in this turn.
     */
    private int previouslyChosenPosition = -1;

    @AfterInject
    void logInject() {
        Log.d(TAG, "Injected Memo2Fragment");
    }

    @AfterViews
    void afterViews() {
        Log.d(TAG, "afterViews");
        // The adapter is set before the presenter starts, so setGrids and the card calls find the
        // grid ready.
        gridView.setAdapter(memoGridAdapter);
        disableScrolling();

        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the link to the presenter that afterViews made.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    private void disableScrolling() {
        // Consuming only ACTION_MOVE stops the grid from scrolling while down and up events still
        // reach it, so taps still produce item clicks.
        gridView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                return true;
            }
            return false;
        });
    }

    private void setGridOnClickListener() {
        gridView.setOnItemClickListener(
                (parent, view, position, id) -> {
                    CardItemView cardView = (CardItemView) view;
                    // A tap on an uncovered card acts only if it is the pending first pick. Taps
                    // on other uncovered cards are ignored.
                    if (!cardView.isCovered()) {
                        // Second tap on already uncovered card turns it back to hidden
                        if (previouslyChosenPosition == position) {
                            coverCard(position);
                            previouslyChosenPosition = -1;
                        }
                    } else {
                        // Example: tap 3 uncovers it and sets pending to 3; tap 7 uncovers it,
                        // calls isCardAMatch(7, 3) and resets pending to -1.
                        uncoverCard(position);

                        if (previouslyChosenPosition == -1) {
                            previouslyChosenPosition = position;
                        } else {
                            presenter.isCardAMatch(position, previouslyChosenPosition);
                            previouslyChosenPosition = -1;
                        }
                    }
                }
        );
    }

    @Override
    public void enableGameClicks() {
        setGridOnClickListener();
    }

    @Override
    public void disableGameClicks() {
        // A null listener makes the grid ignore taps, for example while a pair is being covered.
        gridView.setOnItemClickListener(null);
    }

    @Override
    public void setGrids(int columnsCount, List<Card> cards, List<Drawable> drawablesRes) {
        Log.d(TAG, "Setting grids");
        // The row count uses integer division: 12 cards in 4 columns give 3 rows. Any remainder
        // cards are not counted in the sizing.
        setGridViewMetrics(columnsCount, cards.size() / columnsCount);
        memoGridAdapter.setCardListWithDrawables(cards, drawablesRes);
        gridView.setNumColumns(columnsCount);
    }

    private void setGridViewMetrics(int columnCount, int rowCount) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Width and height of GridView widget
        int gridViewWidth = displayMetrics.widthPixels;
        // Height left for the grid is the screen height minus the common view height from the base
        // class and the status bar.
        int gridViewHeight = displayMetrics.heightPixels - getCommonViewHeight() - getStatusBarHeight(getContext());

        // Size of a single card for a given column and row count
        int maxCardWidth = gridViewWidth / columnCount;
        int maxCardHeight = gridViewHeight / rowCount;

        // Because cards are squares, minimum from those two will be selected
        int cardSideSize = Math.min(maxCardHeight, maxCardWidth);

        // Calculate padding to equalize white distance around cards
        int verticalPadding = (gridViewHeight - (cardSideSize * rowCount)) / 2 + GRID_VIEW_PADDING;
        int horizontalPadding = (gridViewWidth - (cardSideSize * columnCount)) / 2 + GRID_VIEW_PADDING;

        gridView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        memoGridAdapter.setColumnWidthAndHeight(cardSideSize, cardSideSize);

        Log.d(TAG, "Screen: w = " + displayMetrics.widthPixels + ", h = " + displayMetrics.heightPixels + "\n"
                + " Computed left screen height: w = " + gridViewWidth + ", h = " + gridViewHeight + "\n"
                + " Single card side size = " + cardSideSize + "\n"
                + " Paddings: hor = " + horizontalPadding + ", vert = " + verticalPadding);

    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen by name and returns 0 when the resource does not exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void coverCards() {
        Log.d(TAG, "Covering all cards");
        if (memoGridAdapter != null && memoGridAdapter.getCount() > 0) {
            // Each coverCard call is posted to the UI thread separately; a missing child only logs
            // an error.
            for (int i = 0; i < memoGridAdapter.getCount(); i++) {
                coverCard(i);
            }
        } else if (memoGridAdapter != null) {
            Log.e(TAG, "Tiles adapter item count: " + memoGridAdapter.getCount());
        }
    }

    @Override
    public void uncoverCards() {
        Log.d(TAG, "Uncovering all cards");
        if (memoGridAdapter != null && memoGridAdapter.getCount() > 0) {
            for (int i = 0; i < memoGridAdapter.getCount(); i++) {
                uncoverCard(i);
            }
        } else if (memoGridAdapter != null) {
            Log.e(TAG, "Tiles adapter item count: " + memoGridAdapter.getCount());
        }
    }

    @UiThread
    @Override
    public void coverCard(int position) {
        CardItemView itemView = (CardItemView) gridView.getChildAt(position);
        if (itemView != null) {
            itemView.coverCard()
                    .subscribe();
        } else {
            Log.e(TAG, "Child with index " + position + " doesn't exist!");
        }
    }

    @Override
    public void coverPairDelayed(int firstIndex, int secondIndex) {
        CardItemView firstView = (CardItemView) gridView.getChildAt(firstIndex);
        CardItemView secondView = (CardItemView) gridView.getChildAt(secondIndex);

        if (firstView != null && secondView != null) {
            // Each card waits one second and then flips. Merging the two makes completion fire
            // once, after both flips have ended. Clicks are off from subscription until then.
            Observable.merge(
                    firstView.coverCardDelayed(),
                    secondView.coverCardDelayed()
            )
                    .doOnSubscribe(this::disableGameClicks)
                    .doOnCompleted(() -> {
                        // Clears any pick made before clicks were disabled, so the next turn
                        // starts fresh.
                        previouslyChosenPosition = -1;
                        enableGameClicks();
                    })
                    .subscribe();
        } else {
            Log.e(TAG, "itemViews to cover not found!");
        }
    }

    @UiThread
    @Override
    public void uncoverCard(int position) {
        CardItemView itemView = (CardItemView) gridView.getChildAt(position);
        if (itemView != null) {
            // An uncover without a face drawable fails, and the error message is forwarded to the
            // presenter.
            itemView.uncoverCard()
                    .subscribe(
                            l -> {
                            },
                            e -> presenter.onGameError(e.getMessage())
                    );
        } else {
            Log.e(TAG, "Child with index " + position + " doesn't exist!");
        }
    }
}
