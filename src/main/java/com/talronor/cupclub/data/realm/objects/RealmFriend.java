/*
 * Realm-stored friend with id, name, avatar and region, copied field by field from the API Friend
 * response.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.proxyapi.data.response.Friend;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmFriend extends RealmObject {
    /**
     * The friend id is the primary key, so each friend is stored only once by id.
     */
    @PrimaryKey
    private String id;
    private String name;
    private String avatar;
    private String region;

    public RealmFriend() {

    }

    /**
     * friend must not be null. Each of its four fields is copied through the matching setter.
     */
    public RealmFriend(Friend friend) {
        super();
        setId(friend.getId());
        setName(friend.getName());
        setAvatar(friend.getAvatar());
        setRegion(friend.getRegion());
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
}
