/*
 * Stores one API Success entry for Realm: id, creation time and type are kept as strings, and the
 * nested objects payload becomes a RealmSuccessObject. The Success constructor sets the scalar
 * fields directly and the payload through setObjects. There is no primary key, so repeated ids are
 * stored as separate rows.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.proxyapi.data.response.Success;

import io.realm.RealmObject;

public class RealmSuccess extends RealmObject {

    private String id;
    private String createdAt;
    private String type;
    private RealmSuccessObject objects;

    public RealmSuccess() {
    }

    /**
     * Neither success nor success.getObjects() may be null. The first is read here, and the second
     * is dereferenced by the RealmSuccessObject constructor.
     */
    public RealmSuccess(Success success) {
        id = success.getId();
        createdAt = success.getCreatedAt();
        type = success.getType();
        RealmSuccessObject realmSuccessObject = new RealmSuccessObject(success.getObjects());
        setObjects(realmSuccessObject);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RealmSuccessObject getObjects() {
        return objects;
    }

    public void setObjects(RealmSuccessObject objects) {
        this.objects = objects;
    }
}
