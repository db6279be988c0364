/*
 * Holds a reward's display details: a title, description text in desc, and an icon, all read-only.
 */
package com.talronor.proxyapi.data.response;

public class RewardObject {

    private String title;
    private String desc;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }
}
