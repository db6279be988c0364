/*
 * Drawer view that shows a provider's items in a vertical RecyclerView and redraws the whole list
 * whenever the provider reports a state change. It listens only while attached to a window,
 * registering itself in onAttachedToWindow and clearing the listener in onDetachedFromWindow.
 */
package com.talronor.cupclub.drawer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talronor.cupclub.R;
import com.talronor.cupclub.drawer.adapter.DrawerMenuItemsAdapter;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.drawer_main)
public class MainNavDrawer extends RelativeLayout implements DrawerItemsProvider.DrawerStateUpdateListener {

    @Bean
    DrawerMenuItemsAdapter menuItemsAdapter;

    @ViewById(R.id.drawer_main_recycler)
    RecyclerView drawerItemsRecycler;

    DrawerItemsProvider drawerItemsProvider;


    public MainNavDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Expects setDrawerItemsProvider to have been called before the view is attached, because
        // drawerItemsProvider is dereferenced here.
        drawerItemsProvider.setItemsStateUpdatedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener stops the provider from refreshing the adapter of a view that is
        // off screen.
        drawerItemsProvider.setItemsStateUpdatedListener(null);
    }

    @Override
    public void onItemsStateUpdated() {
        // A full refresh: one badge or selection change rebinds every row.
        menuItemsAdapter.notifyDataSetChanged();
    }


    /**
     * Uses the injected drawerItemsRecycler and menuItemsAdapter, so call it only after the view's
     * children are bound.
     */
    public void setDrawerItemsProvider(DrawerItemsProvider drawerItemsProvider) {
        this.drawerItemsProvider = drawerItemsProvider;
        initMenuItemsRecycler();
    }

    void initMenuItemsRecycler() {
        drawerItemsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        drawerItemsRecycler.setHasFixedSize(true);
        drawerItemsRecycler.setAdapter(menuItemsAdapter);

        menuItemsAdapter.setItems(drawerItemsProvider.getDrawerListItems());
        menuItemsAdapter.notifyDataSetChanged();
    }


}
