/*
 * Turns one DashboardApiItem from the API into the matching dashboard model when constructed. The
 * API item's type string selects the class Gson parses its objects into: DefaultDashboardItem for
 * five types and SocialDashboardItem for two. The same string is then stored on the result with
 * setType, so delegates can later choose icons and texts from it.
 */
package com.talronor.cupclub.dashboard.items;

import android.support.annotation.Nullable;

import com.talronor.proxyapi.data.response.DashboardApiItem;
import com.google.gson.GsonBuilder;

public class BaseDashboardItem {
    private DashboardItem dashboardItem;

    public BaseDashboardItem(DashboardApiItem dashboardApiItem) {
        // The item is built once here. getDashboardItem returns null for a type with no case
        // below, and none of the three delegates claims a null entry, so such entries must be left
        // out of the adapter list.
        dashboardItem = createDashboardItem(dashboardApiItem);
    }

    public DashboardItem getDashboardItem() {
        return dashboardItem;
    }

    @Nullable
    private DashboardItem createDashboardItem(DashboardApiItem dashboardApiItem) {
        DashboardItem dashboardItem = null;

        switch (dashboardApiItem.getType()) {
            case DashboardItem.DEFAULT:
                dashboardItem = new GsonBuilder().create()
                        .fromJson(dashboardApiItem.getObjects(), DefaultDashboardItem.class).setType(DashboardItem.DEFAULT);
                break;

            case DashboardItem.LAST_CHALLENGE:
                dashboardItem = new GsonBuilder().create()
                        .fromJson(dashboardApiItem.getObjects(), DefaultDashboardItem.class).setType(DashboardItem.LAST_CHALLENGE);
                break;

            case DashboardItem.LAST_CHALLENGE_STAT:
                dashboardItem = new GsonBuilder().create()
                        .fromJson(dashboardApiItem.getObjects(), DefaultDashboardItem.class).setType(DashboardItem.LAST_CHALLENGE_STAT);
                break;

            case DashboardItem.CHECK_IN:
                dashboardItem = new GsonBuilder().create()
                        .fromJson(dashboardApiItem.getObjects(), DefaultDashboardItem.class).setType(DashboardItem.CHECK_IN);
                break;

            case DashboardItem.LEADERBOARD_UP:
                dashboardItem = new GsonBuilder().create()
                        .fromJson(dashboardApiItem.getObjects(), DefaultDashboardItem.class).setType(DashboardItem.LEADERBOARD_UP);
                break;

            case DashboardItem.ACHIEVEMENT_EARN:
                dashboardItem = new GsonBuilder().create()
                        .fromJson(dashboardApiItem.getObjects(), SocialDashboardItem.class).setType(DashboardItem.ACHIEVEMENT_EARN);
                break;

            case DashboardItem.INVITE_FRIENDS:
                dashboardItem = new GsonBuilder().create()
                        .fromJson(dashboardApiItem.getObjects(), SocialDashboardItem.class).setType(DashboardItem.INVITE_FRIENDS);
                break;

        }

        return dashboardItem;
    }
}
