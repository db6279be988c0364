/*
 * Realm-stored copy of an Avatar response, holding its value and type strings so they can be saved
 * alongside other Realm objects.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.proxyapi.data.response.Avatar;

import io.realm.RealmObject;

public class RealmAvatar extends RealmObject {

    private String value;
    private String type;

    /**
     * Realm needs this public no-argument constructor so it can create instances itself.
     */
    public RealmAvatar() {

    }

    /**
     * Copies value and type. A null avatar throws NullPointerException.
     */
    public RealmAvatar(Avatar avatar) {
        super();
        this.setValue(avatar.getValue());
        this.setType(avatar.getType());
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
