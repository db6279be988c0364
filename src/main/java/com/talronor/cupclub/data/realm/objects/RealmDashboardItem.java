/*
 * Realm-stored dashboard entry with id, read flag, creation time, type and a free-form objects
 * payload. The payload is kept as JSON text, because Realm cannot store a Gson JsonObject. It is
 * serialised on construction and parsed back by getObjects, and toApiObject combines all fields
 * into a DashboardApiItem.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.proxyapi.data.response.DashboardApiItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmDashboardItem extends RealmObject {

    @PrimaryKey
    private String id;
    private boolean isRead;
    private String createdAt;
    private String type;
    // JSON text of the item's objects
    private String objects;

    public RealmDashboardItem() {
        super();
    }

    public RealmDashboardItem(String id, boolean isRead, String createdAt, String type, JsonObject objects) {
        super();
        this.id = id;
        this.setRead(isRead);
        this.createdAt = createdAt;
        this.type = type;
        // objects must be non-null here, or toString throws a NullPointerException.
        this.objects = objects.toString();
    }

    public RealmDashboardItem(DashboardApiItem item) {
        this.id = item.getId();
        this.setRead(item.isRead());
        this.createdAt = item.getCreatedAt();
        this.type = item.getType();
        // item.getObjects() is dereferenced directly, so an item with no objects payload throws
        // here.
        this.objects = item.getObjects().toString();
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getId() {
        return id;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return type;
    }

    /**
     * Parses the stored text on every call, so each call returns a fresh JsonObject and changes
     * made to it are not written back.
     */
    public JsonObject getObjects() {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(this.objects, JsonObject.class);
    }

    /**
     * Rebuilds the API item through the getters, so the objects payload is parsed again here.
     */
    public DashboardApiItem toApiObject() {
        return new DashboardApiItem(
                this.getId(),
                this.isRead(),
                this.getCreatedAt(),
                this.getType(),
                this.getObjects()
        );
    }
}
