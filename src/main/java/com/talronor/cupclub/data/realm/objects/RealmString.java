/*
 * Wraps one String value in a Realm object so it can be stored as its own row or referenced from
 * other Realm objects and lists.
 */
package com.talronor.cupclub.data.realm.objects;

import io.realm.RealmObject;

public class RealmString extends RealmObject {

    private String data;

    public RealmString() {
    }

    public RealmString(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
