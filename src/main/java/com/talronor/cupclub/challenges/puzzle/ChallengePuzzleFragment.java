/*
 * Shows a picture puzzle: a preview image plus a grid of image tiles that the player reorders by
 * dragging one tile onto another to swap them. It acts as the view for a presenter. Once its views
 * are bound it attaches itself to the presenter and starts it. The presenter then drives the
 * screen through setPuzzleImage and the visibility methods. setPuzzleImage cuts the bitmap into
 * tiles and builds a non-scrolling, drag-enabled grid whose adapter reports completion to
 * presenter::puzzleSolved. The drag objects made there are released in onDestroyView, and the
 * presenter is detached later, in onDestroy.
 */
package com.talronor.cupclub.challenges.puzzle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.common.ChallengeCommonFragment;
import com.talronor.cupclub.images.BitmapSplitter;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.cupclub.utils.views.FitRecyclerView;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_challange_puzzle)
public class ChallengePuzzleFragment extends ChallengeCommonFragment implements PuzzleContract.View {

    private static final String TAG = "ChallengePuzzleFragment";

    @Bean(ChallengePuzzlePresenter.class)
    PuzzleContract.Presenter presenter;

    @ViewById(R.id.puzzle_recycler_view)
    FitRecyclerView puzzleRecyclerView;

    @ViewById(R.id.image_preview)
    ImageView imagePreview;

    @Bean(GlideImageManager.class)
    ImageManager im;

    /**
     * Created in setRecycler and released and nulled in onDestroyView, so it is non-null only
     * while a puzzle grid is built.
     */
    private RecyclerViewDragDropManager recyclerViewDragDropManager;
    private RecyclerView.Adapter wrapperAdapter;

    @AfterViews
    void prepareViews() {
        // The view is attached before start so that any callback the presenter makes while
        // starting already has a view to act on.
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Teardown order: the drag manager is released first, then the RecyclerView drops its
        // animator and adapter, then the wrapper chain is released, all before
        // super.onDestroyView.
        if (recyclerViewDragDropManager != null) {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }

        if (puzzleRecyclerView != null) {
            puzzleRecyclerView.setItemAnimator(null);
            puzzleRecyclerView.setAdapter(null);
        }

        if (wrapperAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrapperAdapter);
            wrapperAdapter = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Detaching here rather than in onDestroyView keeps the presenter linked until the
            // fragment itself is destroyed.
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public ImageManager getIm() {
        return im;
    }

    @Override
    public void setImagePreview(Bitmap bitmap) {
        // A null bitmap leaves whatever the preview already shows.
        if (bitmap != null) {
            imagePreview.setImageBitmap(bitmap);
        }
    }

    @UiThread
    @Override
    public void showLostConnectionMsg() {
        Toast.makeText(getContext(), R.string.lost_connection_play_to_score, Toast.LENGTH_SHORT).show();
    }

    /**
     * Images fill the grid row by row across mColumns columns. The grid starts hidden and only
     * appears through setPuzzleRecyclerVisible or hideInstructionsAndShowPuzzle.
     */
    public void setRecycler(int mColumns, Bitmap[] images) {
        puzzleRecyclerView.setVisibility(View.GONE);
        final FitRecyclerView recyclerView = puzzleRecyclerView;

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), mColumns, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is disabled so that a vertical finger movement drags a tile
                // instead of scrolling the grid.
                return false;
            }
        });

        recyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // A drag begins as soon as a tile is touched or moved. Swap mode exchanges the dragged
        // tile with the one it lands on instead of shifting the tiles in between.
        recyclerViewDragDropManager.setInitiateOnTouch(true);
        recyclerViewDragDropManager.setInitiateOnMove(true);
        recyclerViewDragDropManager.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);

        // Drag feedback: a 250 ms start animation, then the tile is shown at 80% opacity, scaled
        // 1.3 times and rotated 15 degrees.
        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        recyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        recyclerViewDragDropManager.setDraggingItemScale(1.3f);
        recyclerViewDragDropManager.setDraggingItemRotation(15.0f);

        // Create Adapter
        final PuzzleAdapter myItemAdapter = new PuzzleAdapter(images, presenter::puzzleSolved);

        // wrap for dragging
        wrapperAdapter = recyclerViewDragDropManager.createWrappedAdapter(myItemAdapter);

        // The wrapped adapter is installed, not PuzzleAdapter itself, so that drag handling sits
        // between the RecyclerView and the tiles.
        recyclerView.setAdapter(wrapperAdapter);

        // Replace the default animator with a drag-aware one
        GeneralItemAnimator animator = new DraggableItemAnimator();

        recyclerView.setItemAnimator(animator);
        Log.d(TAG, "Puzzle adapter, animator, layout manager set");

        // Attached last, after the layout manager, adapter and animator are all in place.
        recyclerViewDragDropManager.attachRecyclerView(recyclerView);
    }

    @UiThread
    @Override
    public void setImagePreviewVisible(boolean visible) {
        if (visible) {
            imagePreview.setVisibility(View.VISIBLE);
        } else {
            imagePreview.setVisibility(View.GONE);
        }
    }

    @UiThread
    @Override
    public void setPuzzleRecyclerVisible(boolean visible) {
        if (visible) {
            puzzleRecyclerView.setVisibility(View.VISIBLE);
        } else {
            puzzleRecyclerView.setVisibility(View.GONE);
        }
    }

    @UiThread
    @Override
    public void hideInstructionsAndShowPuzzle() {
        imagePreview.setVisibility(View.GONE);
        puzzleRecyclerView.setVisibility(View.VISIBLE);
    }

    @UiThread
    @Override
    public void hidePuzzle(String img) {
        puzzleRecyclerView.setVisibility(View.GONE);
        imagePreview.setVisibility(View.VISIBLE);
        im.load(img, imagePreview);
    }

    @Override
    public void setPuzzleImage(Bitmap imageBitmap, int mColumns, int mRows) {
        setImagePreview(imageBitmap);
        // The proportion is height over width. For example, an 800 wide by 600 high bitmap gives
        // 0.75. The bitmap must be non-null here, unlike in setImagePreview.
        puzzleRecyclerView.setProportion((float) imageBitmap.getHeight() / (float) imageBitmap.getWidth());
        // The bitmap is split into mColumns by mRows tiles. Only the column count reaches the
        // grid, so the number of rows follows from the number of tiles.
        setRecycler(mColumns, BitmapSplitter.splitBitmap(imageBitmap, mColumns, mRows));
    }
}
