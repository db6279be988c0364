/*
 * Base for drawer item sources: subclasses supply the item list, and the base holds a single state
 * listener that subclasses call after changing item state; setting another listener replaces it,
 * and null removes it.
 */
package com.talronor.cupclub.drawer;

import java.util.List;

public abstract class DrawerItemsProvider {

    private DrawerStateUpdateListener listener;

    DrawerItemsProvider() {}

    interface DrawerStateUpdateListener {
        void onItemsStateUpdated();
    }

    abstract List<DrawerMenuItem> getDrawerListItems();

    void setItemsStateUpdatedListener(DrawerStateUpdateListener listener) {
        this.listener = listener;
    }

    DrawerStateUpdateListener getDrawerItemsUpdateListener() {
        return this.listener;
    }



}
