package com.talronor.cupclub.utils.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are plain views wrapped in a ViewWrapper. Subclasses build the row view in
 * onCreateItemView and bind it in onBindViewHolder.
 */
public abstract class RecyclerViewAdapterBase<T, V extends View> extends RecyclerView.Adapter<ViewWrapper<V>> {

    protected List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewWrapper<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewWrapper<>(onCreateItemView(parent, viewType));
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    /**
     * Keeps the caller's list by reference and notifies nothing; call notifyDataSetChanged after.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }
}
