package com.talronor.cupclub.utils.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for a row that is a single view, so adapters work with the view itself.
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    private V view;

    public ViewWrapper(V itemView) {
        super(itemView);
        view = itemView;
    }

    public V getView() {
        return view;
    }
}
