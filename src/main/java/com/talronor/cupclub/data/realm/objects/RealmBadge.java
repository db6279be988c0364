/*
 * Realm-stored copy of a badge's title and icon, filled from the API Badge response.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.proxyapi.data.response.Badge;

import io.realm.RealmObject;

public class RealmBadge extends RealmObject {

    private String title;
    private String icon;

    /**
     * Realm requires a public no-argument constructor to create managed instances.
     */
    public RealmBadge() {

    }

    public RealmBadge(Badge badge) {
        super();
        // A null badge gives an object with a null title and a null icon instead of throwing.
        if (badge != null) {
            this.setTitle(badge.getTitle());
            this.setIcon(badge.getIcon());
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
