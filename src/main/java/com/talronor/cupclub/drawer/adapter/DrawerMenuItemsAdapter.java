/*
 * Recycler adapter for the drawer: it builds one DrawerMenuItemView per row and, on each bind,
 * shows the item at that position and routes clicks to the item's onPressed.
 */
package com.talronor.cupclub.drawer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talronor.cupclub.drawer.DrawerMenuItem;
import com.talronor.cupclub.utils.recycler.RecyclerViewAdapterBase;
import com.talronor.cupclub.utils.recycler.ViewWrapper;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DrawerMenuItemsAdapter extends RecyclerViewAdapterBase<DrawerMenuItem, DrawerMenuItemView> {

    @RootContext
    Context context;

    @Override
    protected DrawerMenuItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
        // Built with the injected root context; the parent viewGroup and viewType are not used.
        return DrawerMenuItemView_.build(context);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<DrawerMenuItemView> holder, int position) {
        DrawerMenuItem item = items.get(position);
        holder.getView().bind(item);
        // The listener is replaced on every bind, so a recycled row calls the item it currently
        // shows.
        holder.getView().setOnClickListener(v -> item.onPressed());
    }

}
