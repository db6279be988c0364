/*
 * Realm-stored leaderboard row with player identity, location, score, rank and timestamps. It has
 * only plain getters and setters, and no conversion from or to an API type.
 */
package com.talronor.cupclub.data.realm.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmLeaderboardItem extends RealmObject {

    /**
     * The row id is the primary key, so saving a row with an existing id targets the same record.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String avatar;
    private String region;
    private String country;
    /**
     * A boxed Integer lets points be null when no score is known. The primitive position falls
     * back to 0 instead.
     */
    private Integer points;
    private int position;
    private String desc;
    private String createdAt;

    public RealmLeaderboardItem() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
