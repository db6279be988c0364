/*
 * Wraps the list of stored rewards in one Realm record so the whole set can be saved and read
 * under a single key.
 */
package com.talronor.cupclub.data.realm.objects;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmRewardsList extends RealmObject {

    @PrimaryKey
    private String id;

    private RealmList<RealmReward> rewardsList = new RealmList<>();

    public RealmRewardsList() {
    }

    public RealmRewardsList(RealmList<RealmReward> realmRewards) {
        // Fixed key "1", so only one rewards list is stored at a time. The given list reference is
        // kept as is rather than copied.
        id = "1";
        rewardsList = realmRewards;
    }

    public RealmList<RealmReward> getRewardsList() {
        return rewardsList;
    }

    public void setRewardsList(RealmList<RealmReward> rewardsList) {
        this.rewardsList = rewardsList;
    }
}
