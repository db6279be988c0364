package com.talronor.cupclub.delegates;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.androidannotations.annotations.EBean;

/**
 * Keeps the delegates of one adapter keyed by view type. The view type of a delegate is the order
 * in which it was added, and an item belongs to the first delegate whose isForViewType says so.
 * @param <T> The type of the data source the delegates read
 */
@EBean
public class AdapterDelegatesManager<T> {

    private SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();

    public AdapterDelegatesManager<T> addDelegate(@NonNull AdapterDelegate<T> delegate) {
        delegates.put(delegates.size(), delegate);
        return this;
    }

    public int getItemViewType(@NonNull T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate added that matches position " + position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    /**
     * The holder's view type, set by onCreateViewHolder, picks the delegate that binds it.
     */
    public void onBindViewHolder(int position, @NonNull RecyclerView.ViewHolder viewHolder) {
        delegates.get(viewHolder.getItemViewType()).onBindViewHolder(position, viewHolder);
    }
}
