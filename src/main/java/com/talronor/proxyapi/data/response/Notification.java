/*
 * Holds a notification's type and creation time with its raw objects payload, which stays a Gson
 * JsonObject for parsing by type.
 */
package com.talronor.proxyapi.data.response;

import com.google.gson.JsonObject;

public class Notification {

    private String type;
    private String createdAt;
    private JsonObject objects;

    public String getType() {
        return type;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public JsonObject getObjects() {
        return objects;
    }
}
