/*
 * Declares getter and setter pairs for the int fields id and setId.
 */
package io.realm;

public interface RealmCardRealmProxyInterface {
    int realmGet$id();
    int realmGet$setId();

    void realmSet$id(int id);
    void realmSet$setId(int setId);
}
