/*
 * Declares get and set accessor pairs for a string id and a RealmList of RealmReward entries
 * grouped under it.
 */
package io.realm;

import com.talronor.cupclub.data.realm.objects.RealmReward;

public interface RealmRewardsListRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList<RealmReward> realmGet$rewardsList();
    public void realmSet$rewardsList(RealmList<RealmReward> value);
}
