/*
 * Realm-stored details of the most recently earned badge: name, date text and icon.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.proxyapi.data.response.LastBadgeInformation;

import io.realm.RealmObject;

public class RealmLastBadgeInformation extends RealmObject {

    private String name;
    private String date;
    private String icon;

    public RealmLastBadgeInformation() {

    }

    /**
     * Null input is allowed and gives an object whose three fields are all null.
     */
    public RealmLastBadgeInformation(LastBadgeInformation lastBadgeInformation) {
        super();
        if (lastBadgeInformation != null) {
            this.setName(lastBadgeInformation.getName());
            this.setDate(lastBadgeInformation.getDate());
            this.setIcon(lastBadgeInformation.getIcon());
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
