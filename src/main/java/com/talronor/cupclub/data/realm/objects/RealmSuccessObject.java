/*
 * Holds a success entry's payload for Realm: title, category balance, description and icon as
 * strings, plus the badge wrapped in a RealmBadge. The SuccessObject constructor copies the
 * strings straight into the fields and passes the badge through setBadge. RealmSuccess builds one
 * of these per entry. There is no convert(), so callers read through the getters.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.proxyapi.data.response.SuccessObject;

import io.realm.RealmObject;

public class RealmSuccessObject extends RealmObject {

    private String title;
    /**
     * Kept as a string exactly as the API returns it; nothing here parses it as a number.
     */
    private String categoryBalance;
    private String desc;
    private RealmBadge badge;
    private String icon;

    public RealmSuccessObject() {
    }

    public RealmSuccessObject(SuccessObject successObject){
        title = successObject.getTitle();
        categoryBalance = successObject.getCategoryBalance();
        desc = successObject.getDesc();
        icon = successObject.getIcon();
        // A new RealmBadge is built from the API badge on every construction and attached through
        // setBadge, after the string fields are set.
        RealmBadge realmBadge = new RealmBadge(successObject.getBadge());
        setBadge(realmBadge);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryBalance() {
        return categoryBalance;
    }

    public void setCategoryBalance(String categoryBalance) {
        this.categoryBalance = categoryBalance;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public RealmBadge getBadge() {
        return badge;
    }

    public void setBadge(RealmBadge badge) {
        this.badge = badge;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
