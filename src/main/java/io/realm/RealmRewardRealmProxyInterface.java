/*
 * Declares string accessor pairs for a reward's id and createdAt, plus a pair for its linked
 * details.
 */
package io.realm;

import com.talronor.cupclub.data.realm.objects.RealmRewardObject;

public interface RealmRewardRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    /**
     * Holds a single RealmRewardObject, not a list, despite the plural name.
     */
    public RealmRewardObject realmGet$objects();
    public void realmSet$objects(RealmRewardObject value);
}
