/*
 * Holds a friend entry of four strings; no constructor or setter here assigns them, so they stay
 * null unless filled directly.
 */
package com.talronor.proxyapi.data.response;

/**
 * avatar is an image URL.
 */
public class Friend {

    private String id;
    private String name;
    private String avatar;
    private String region;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRegion() {
        return region;
    }
}
