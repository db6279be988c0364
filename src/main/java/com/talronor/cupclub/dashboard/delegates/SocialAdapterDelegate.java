/*
 * Renders SocialDashboardItem entries as a row with a main title, a second action text and an
 * icon. The adapter asks isForViewType, then onCreateViewHolder for a new row, then
 * onBindViewHolder. That method reads the item from the constructor's list by position and derives
 * both the action text and the icon from the item's type string.
 */
package com.talronor.cupclub.dashboard.delegates;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talronor.cupclub.R;
import com.talronor.cupclub.dashboard.items.DashboardItem;
import com.talronor.cupclub.dashboard.items.SocialDashboardItem;
import com.talronor.cupclub.delegates.AdapterDelegate;

import java.util.List;

public class SocialAdapterDelegate implements AdapterDelegate<List<DashboardItem>> {

    /**
     * Indexed by the position the adapter passes to onBindViewHolder, so it must match the list
     * the adapter uses for isForViewType.
     */
    private final List<DashboardItem> dashboardItems;
    private Activity activity;
    private LayoutInflater layoutInflater;
    

    public SocialAdapterDelegate(Activity activity, List<DashboardItem> dashboardItems) {
        this.dashboardItems = dashboardItems;
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public boolean isForViewType(@NonNull List<DashboardItem> items, int position) {
        return items.get(position) instanceof SocialDashboardItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SocialViewHolder(layoutInflater.inflate(R.layout.dashboard_item_social, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, @NonNull RecyclerView.ViewHolder holder) {
        final SocialDashboardItem socialDashboardItem = (SocialDashboardItem) dashboardItems.get(position);
        final SocialViewHolder socialViewHolder = (SocialViewHolder) holder;

        socialViewHolder.mainText.setText(socialDashboardItem.getTitle());
        // setSocialText and setIconRes both switch on the type string, so a null type throws
        // NullPointerException here, after the title has been set.
        socialViewHolder.socialText.setText(setSocialText(socialDashboardItem.getType()));
        Glide.with(activity).load(setIconRes(socialDashboardItem.getType())).into(socialViewHolder.icon);
    }

    private int setIconRes(String type) {
        // badge is the fallback for any unlisted type, so ACHIEVEMENT_EARN and unknown types look
        // the same; INVITE_FRIENDS gives add_friends.
        int resourceId = R.drawable.badge;

        switch (type) {
            case DashboardItem.INVITE_FRIENDS:
                resourceId = R.drawable.add_friends;
                break;

            case DashboardItem.ACHIEVEMENT_EARN:
                resourceId = R.drawable.badge;
                break;
        }

        return resourceId;
    }

    /**
     * Returns null for any type other than ACHIEVEMENT_EARN and INVITE_FRIENDS, and setText then
     * shows an empty text.
     */
    @Nullable
    private String setSocialText(String type) {
        String socialText = null;

        switch (type) {
            case DashboardItem.ACHIEVEMENT_EARN:
                socialText = activity.getString(R.string.dashboard_share);
                break;

            case DashboardItem.INVITE_FRIENDS:
                socialText = activity.getString(R.string.dashboard_add_friend);
                break;
        }

        return socialText;
    }

    /**
     * Caches the three child views once per inflated row, so rebinding a recycled row needs no
     * lookups.
     */
    private class SocialViewHolder extends RecyclerView.ViewHolder {
        TextView mainText;
        TextView socialText;
        ImageView icon;

        SocialViewHolder(View itemView) {
            super(itemView);
            mainText = (TextView) itemView.findViewById(R.id.dashboard_social_main_text);
            socialText = (TextView) itemView.findViewById(R.id.dashboard_social_text);
            icon = (ImageView) itemView.findViewById(R.id.dashboard_social_icon);
        }
    }
}
