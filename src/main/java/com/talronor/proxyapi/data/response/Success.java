/*
 * Holds a success entry: an id, a creation time, a type string and its details in objects, with no
 * constructor or setter here.
 */
package com.talronor.proxyapi.data.response;

public class Success {

    private String id;
    private String createdAt;
    private String type;
    private SuccessObject objects;

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return type;
    }

    public SuccessObject getObjects() {
        return objects;
    }
}
