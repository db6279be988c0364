/*
 * Holds the display fields of a success; which of title, categoryBalance, desc, icon and badge are
 * set depends on the entry, and any unset one reads as null.
 */
package com.talronor.proxyapi.data.response;

/**
 * Either a title with its icon, or a badge earned.
 */
public class SuccessObject {

    private String title;
    private String categoryBalance;
    private String desc;
    private String icon;
    private Badge badge;

    public String getTitle() {
        return title;
    }

    public String getCategoryBalance() {
        return categoryBalance;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public Badge getBadge() {
        return badge;
    }
}
