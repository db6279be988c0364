package com.talronor.cupclub.dashboard.items;

/**
 * Gson fills title from the API payload. type is set afterwards by BaseDashboardItem and chooses
 * the icon.
 */
public class DefaultDashboardItem implements DashboardItem {
    private String title;
    private String type;

    public DefaultDashboardItem() {
    }

    /**
     * Returns this so the call can chain directly onto fromJson.
     */
    public DefaultDashboardItem setType(String type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
