/*
 * Renders DefaultDashboardItem entries as a row with a title and an icon, as one of several
 * delegates behind a RecyclerView adapter. isForViewType claims a position, and onCreateViewHolder
 * inflates the row and caches its views. onBindViewHolder then fills the row from the list given
 * to the constructor, picking the icon from the item's type string and loading it with Glide.
 */
package com.talronor.cupclub.dashboard.delegates;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talronor.cupclub.R;
import com.talronor.cupclub.dashboard.items.DashboardItem;
import com.talronor.cupclub.dashboard.items.DefaultDashboardItem;
import com.talronor.cupclub.delegates.AdapterDelegate;

import java.util.List;

public class DefaultAdapterDelegate implements AdapterDelegate<List<DashboardItem>> {

    private Activity activity;
    /**
     * Read by position in onBindViewHolder, so it must be the same list, in the same order, that
     * the adapter checks with isForViewType; otherwise the cast there fails or shows the wrong
     * entry.
     */
    private final List<DashboardItem> list;
    private LayoutInflater layoutInflater;

    public DefaultAdapterDelegate(Activity activity, List<DashboardItem> list) {
        this.activity = activity;
        this.list = list;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public boolean isForViewType(@NonNull List<DashboardItem> items, int position) {
        return items.get(position) instanceof DefaultDashboardItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the layout's params are resolved.
        return new DefaultViewHolder(layoutInflater.inflate(R.layout.dashboard_item_default, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull RecyclerView.ViewHolder holder) {
        final DefaultDashboardItem defaultDashboardItem = (DefaultDashboardItem) list.get(position);
        final DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;

        defaultViewHolder.text.setText(defaultDashboardItem.getTitle());
        Glide.with(activity).load(setIconRes(defaultDashboardItem.getType())).into(defaultViewHolder.icon);
    }

    /**
     * Maps a type string to a drawable id, e.g. LAST_CHALLENGE gives zagraj_kategoria_1. An
     * unknown type keeps the initial value, the same drawable as DEFAULT. A null type throws
     * NullPointerException, as any switch on a null String does.
     */
    private int setIconRes(String type) {
        int resourceId = R.drawable.reczna_notyfikacja;

        switch (type) {
            case DashboardItem.DEFAULT:
                resourceId = R.drawable.reczna_notyfikacja;
                break;
            case DashboardItem.LAST_CHALLENGE:
                resourceId = R.drawable.zagraj_kategoria_1;
                break;
            case DashboardItem.LAST_CHALLENGE_STAT:
                resourceId = R.drawable.zagraj_kategoria_2;
                break;
            case DashboardItem.CHECK_IN:
                resourceId = R.drawable.ticket;
                break;
            case DashboardItem.LEADERBOARD_UP:
                resourceId = R.drawable.up_1;
                break;


        }

        return resourceId;
    }

    /**
     * Implements a ViewHolder pattern by caching the item views. Reduces findViewById operations.
     */
    private class DefaultViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView icon;

        DefaultViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.dashboard_default_text);
            icon = (ImageView) itemView.findViewById(R.id.dashboard_default_icon);
        }
    }
}
