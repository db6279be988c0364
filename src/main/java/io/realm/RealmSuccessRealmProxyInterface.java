/*
 * Getter and setter pairs through which Realm reads and writes a success record's string id,
 * createdAt and type.
 */
package io.realm;

import com.talronor.cupclub.data.realm.objects.RealmSuccessObject;

public interface RealmSuccessRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * Unlike the other fields, this links to one nested object rather than holding a string.
     */
    public RealmSuccessObject realmGet$objects();
    public void realmSet$objects(RealmSuccessObject value);
}
