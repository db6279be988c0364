package com.talronor.proxyapi.data.response;

/**
 * avatar is an image URL.
 */
public class Friend {

    private String id;
    private String name;
    private String avatar;
    private String region;

    public Friend(String id, String name, String avatar, String region) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.region = region;
    }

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
