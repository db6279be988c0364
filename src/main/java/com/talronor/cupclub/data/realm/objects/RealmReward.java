/*
 * Stores one API Reward for Realm: its id and creation time as plain strings, and its nested
 * objects payload copied into a RealmRewardObject. There is no primary key, so saved instances
 * with the same id stay separate rows; RealmRewardsList groups them.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.proxyapi.data.response.Reward;

import io.realm.RealmObject;

public class RealmReward extends RealmObject {

    private String id;
    private String createdAt;
    private RealmRewardObject objects;

    public RealmReward() {
    }

    /**
     * createdAt is kept as the exact string the API returned, with no parsing. reward.getObjects()
     * is passed straight into RealmRewardObject, which dereferences it.
     */
    public RealmReward(Reward reward) {
        setId(reward.getId());
        setCreatedAt(reward.getCreatedAt());
        RealmRewardObject realmRewardObject = new RealmRewardObject(reward.getObjects());
        setObjects(realmRewardObject);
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

    public RealmRewardObject getObjects() {
        return objects;
    }

    public void setObjects(RealmRewardObject objects) {
        this.objects = objects;
    }
}
