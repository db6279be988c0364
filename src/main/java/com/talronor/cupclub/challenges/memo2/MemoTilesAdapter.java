/*
 * Adapts cards for a RecyclerView. Each item is a newly built CardItemView, and binding ignores
 * the position and the card, only turning that view face down.
 */
package com.talronor.cupclub.challenges.memo2;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.talronor.cupclub.utils.recycler.RecyclerViewAdapterBase;
import com.talronor.cupclub.utils.recycler.ViewWrapper;
import com.talronor.proxyapi.data.response.challenges.Card;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class MemoTilesAdapter extends RecyclerViewAdapterBase<Card, CardItemView> {

    private static final String TAG = MemoTilesAdapter.class.getSimpleName();

    @RootContext
    Context context;

    @Override
    protected CardItemView onCreateItemView(ViewGroup parent, int viewType) {
        Log.d(TAG, "ItemView created");
        return CardItemView_.build(context);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports -1, the RecyclerView NO_ID value, so items have no stable ids.
        return -1;
    }


    @Override
    public void onBindViewHolder(ViewWrapper<CardItemView> holder, int position) {

        // Covering on every bind resets a recycled view that was left face up by an earlier
        // position.
        holder.getView().coverCard();

    }
}
