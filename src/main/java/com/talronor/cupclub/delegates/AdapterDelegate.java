package com.talronor.cupclub.delegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * This is the interface to be implemented as delegates for {@link AdapterDelegatesManager}.
 * @param <T> The type of the data source list (often the base model class of the application)
 */
public interface AdapterDelegate<T> {

    /**
     * Returns true if this AdapterDelegate is responsible for the specified data element in data set.
     * @param items The data source, list of registered items
     * @param position The position of the item
     * @return true, if this delegate is responsible for the specified position
     */
    boolean isForViewType(@NonNull T items, int position);

    /**
     * Creates a new ViewHolder if there is one item in data source that correspond
     * to this ViewHolder.
     * @param parent The ViewGroup parent of the new inflated View
     * @return The new ViewHolder.
     * @see RecyclerView.ViewHolder
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    /**
     * Binds the item at position into viewHolder. The holder is expected to be of the type this
     * delegate's onCreateViewHolder returns, for a position where isForViewType answered true.
     */
    void onBindViewHolder(int position, @NonNull RecyclerView.ViewHolder viewHolder);
}
