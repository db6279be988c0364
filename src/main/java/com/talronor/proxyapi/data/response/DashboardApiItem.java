/*
 * Holds one dashboard entry whose values the constructor sets once. The type string says how to
 * read objects, which stays an untyped Gson JsonObject so each kind can be parsed after it
 * arrives.
 */
package com.talronor.proxyapi.data.response;

import com.google.gson.JsonObject;

/**
 * One dashboard entry. objects is the raw payload, parsed later according to type.
 */
public class DashboardApiItem {

    private String id;
    /**
     * Exposed through isRead(), not through a get-prefixed getter.
     */
    private boolean isRead;
    private String createdAt;
    private String type;
    private JsonObject objects;

    public DashboardApiItem(String id, boolean isRead, String createdAt, String type, JsonObject objects) {
        this.id = id;
        this.isRead = isRead;
        this.createdAt = createdAt;
        this.type = type;
        this.objects = objects;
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

    public JsonObject getObjects() {
        return objects;
    }
}
