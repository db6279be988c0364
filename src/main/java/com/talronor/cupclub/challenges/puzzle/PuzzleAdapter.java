/*
 * Shows the puzzle pieces in a shuffled grid and lets the player drag them around. orderList maps
 * each shown position to a piece index, so dragging one piece onto another swaps two entries.
 * After each real swap, the puzzle counts as solved when every position holds its own index, and
 * the solved action is then called. Item ids are the piece indices, which lets the draggable list
 * follow a piece as it moves.
 */
package com.talronor.cupclub.challenges.puzzle;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.PuzzleViewHolder>
        implements DraggableItemAdapter<PuzzleAdapter.PuzzleViewHolder> {
    private Bitmap[] parts;
    /**
     * Always holds each index 0..n-1 exactly once; position p shows parts[orderList.get(p)].
     */
    private List<Integer> orderList = new ArrayList<>();
    private PuzzleSolvedAction action;

    interface PuzzleSolvedAction {
        void call();
    }

    PuzzleAdapter(Bitmap[] parts, PuzzleSolvedAction action) {
        this.action = action;
        this.parts = parts;
        for (int i = 0; i < parts.length ; i++) {
            orderList.add(i);
        }
        // The shuffle can leave the pieces in order, yet the solved check runs only after a move.
        Collections.shuffle(orderList);

        setHasStableIds(true);
    }

    @Override
    public PuzzleAdapter.PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v = inflater.inflate(R.layout.fragment_challange_puzzle_item, parent, false);
        return new PuzzleAdapter.PuzzleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, int position) {
        holder.puzzleItemIV.setImageBitmap(parts[orderList.get(position)]);
        if (BuildFlavorHelper.onlyTestBuild()) {
            // Test builds label each piece's view with its piece index, so the order can be read
            // off the screen.
            holder.puzzleItemIV.setContentDescription(String.valueOf(orderList.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public boolean onCheckCanStartDrag(PuzzleViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(PuzzleViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (BuildFlavorHelper.onlyDebugMode()) {
            Log.d("PuzzleAdapter", "onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");
        }

        // Dropping a piece back where it started changes nothing and skips the solved check.
        if (fromPosition == toPosition) {
            return;
        }

        // The two pieces trade places and all other pieces stay put, so orderList keeps every
        // index exactly once.
        Collections.swap(orderList, fromPosition, toPosition);

        notifyDataSetChanged();

        checkPuzzleSolved();
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // The id follows the piece, not the position, so it stays the same while the piece moves.
        return orderList.get(position);
    }

    class PuzzleViewHolder extends AbstractDraggableItemViewHolder {
        ImageView puzzleItemIV;
        PuzzleViewHolder(View itemView) {
            super(itemView);
            puzzleItemIV = (ImageView) itemView.findViewById(R.id.puzzle_item_image);
        }
    }

    private boolean checkPuzzleSolved() {
        boolean isSolved = true;
        // The loop goes through the stored values, but since these are exactly 0..n-1 it checks
        // every position; for example, [0,2,1] passes at 0 and fails at 2, because get(2) is 1.
        for (int i : orderList) {
            if (i != orderList.get(i)) {
                isSolved = false;
                break;
            }
        }
        if (isSolved){
            action.call();
        }
        return isSolved;
    }
}
