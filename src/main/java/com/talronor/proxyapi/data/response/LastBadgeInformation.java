/*
 * Holds a badge's name, date and icon, set once through the constructor; the date is kept as the
 * given string and is not parsed.
 */
package com.talronor.proxyapi.data.response;

public class LastBadgeInformation {

    private String name;
    private String date;
    private String icon;

    public LastBadgeInformation(String name, String date, String icon) {
        this.name = name;
        this.date = date;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getIcon() {
        return icon;
    }
}
