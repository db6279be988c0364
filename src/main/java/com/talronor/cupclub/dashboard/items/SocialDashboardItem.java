package com.talronor.cupclub.dashboard.items;

/**
 * Model for achievement and invite entries, filled by Gson through the no-argument constructor.
 * setType returns this so it can be chained after fromJson, and it overwrites any type the JSON
 * carried.
 */
public class SocialDashboardItem implements DashboardItem {
    private String head;
    private String title;
    private String icon;
    private String badgeId;
    private String type;

    public SocialDashboardItem() {
    }

    public SocialDashboardItem setType(String type) {
        this.type = type;
        return this;
    }

    public String getHead() {
        return head;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getBadgeId() {
        return badgeId;
    }

    public String getType() {
        return type;
    }
}
