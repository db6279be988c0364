/*
 * Holds a reward entry: an id, a creation time and its display details in objects, with no
 * constructor or setter to fill them here.
 */
package com.talronor.proxyapi.data.response;

/**
 * createdAt has the form yyyy-MM-dd'T'HH:mm:ss.SSSZ.
 */
public class Reward {

    private String id;
    private String createdAt;
    private RewardObject objects;

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public RewardObject getObjects() {
        return objects;
    }
}
