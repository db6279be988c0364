/*
 * Accessors for a record holding a string id and a RealmList of success entries.
 */
package io.realm;

import com.talronor.cupclub.data.realm.objects.RealmSuccess;

public interface RealmSuccessStoryListRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public RealmList<RealmSuccess> realmGet$successList();
    public void realmSet$successList(RealmList<RealmSuccess> value);
}
