/*
 * Backs a grid of memo cards. Each position shows a CardItemView holding the drawable for that
 * card's set id. setColumnWidthAndHeight should run before the first views are created, and
 * setCardListWithDrawables supplies the cards and images together and refreshes the grid.
 */
package com.talronor.cupclub.challenges.memo2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.proxyapi.data.response.challenges.Card;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MemoGridAdapter extends BaseAdapter {

    private static final String TAG = MemoGridAdapter.class.getSimpleName();
    /**
     * Width and height are zero until setColumnWidthAndHeight is called, and they are read only
     * when a new view is built.
     */
    private int width;
    private int height;

    @RootContext
    Context context;

    private List<Card> cardList = new ArrayList<>();
    /**
     * Null until the first setCardListWithDrawables. Until then cardList is empty, so getCount is
     * 0 and getView is not reached.
     */
    private List<Drawable> cardDrawables;

    @AfterInject
    void afterInject() {
        Log.d(TAG, "MemoGridAdapter injected");
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular card, once the
        // list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CardItemView cardItemView;
        Card card = cardList.get(position);

        // Card size is applied only when a view is created. Image and debug ids are set on a
        // recycled view too, as it may have shown another card.
        if (view == null) {
            Log.d(TAG, "Creating view nr: " + position);
            cardItemView = CardItemView_.build(context);
            ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(width, height);
            cardItemView.setLayoutParams(layoutParams);
        } else {
            cardItemView = (CardItemView) view;
        }
        // Set ids start at 1: a card with set id 3 reads drawable index 2. A set id of 0, or one
        // above the drawable count, throws IndexOutOfBoundsException.
        cardItemView.setImageView(cardDrawables.get(card.getSetId() - 1));
        // In debug mode the set id is exposed as the image view's id and content description, so
        // set id 3 gives id 3 and the text "3".
        if (BuildFlavorHelper.onlyDebugMode()) {
            cardItemView.imageView.setId(card.getSetId());
            cardItemView.imageView.setContentDescription(String.valueOf(card.getSetId()));
        }
        return cardItemView;
    }

    public void setCardListWithDrawables(List<Card> newList, List<Drawable> cardDrawables) {
        Log.d(TAG, "Setting card list of " + newList.size() + " elements");
        // The drawable list is kept as the caller's reference, while the cards are copied into
        // this adapter's own list.
        this.cardDrawables = cardDrawables;
        cardList.clear();
        cardList.addAll(newList);

        notifyDataSetChanged();
    }

    /**
     * Only views created after this call get the new size. Recycled views keep the size they were
     * built with.
     */
    public void setColumnWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
