/*
 * Feeds a Context into the parent's context field, at construction and again through rebind.
 */
package com.talronor.cupclub.drawer.adapter;

import android.content.Context;

public final class DrawerMenuItemsAdapter_
    extends DrawerMenuItemsAdapter
{

    private Context context_;

    private DrawerMenuItemsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new adapter with an empty item list.
     */
    public static DrawerMenuItemsAdapter_ getInstance_(Context context) {
        return new DrawerMenuItemsAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    /**
     * Swaps the stored context and copies it into the parent's field again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
