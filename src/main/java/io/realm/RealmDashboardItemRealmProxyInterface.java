/*
 * Declares getter and setter pairs for a dashboard item's four string fields and a boolean read
 * flag.
 */
package io.realm;

public interface RealmDashboardItemRealmProxyInterface {
    String realmGet$type();
    String realmGet$id();
    String realmGet$objects();
    String realmGet$createdAt();
    boolean realmGet$isRead();
    void realmSet$type(String value);
    void realmSet$id(String value);
    void realmSet$objects(String value);
    void realmSet$createdAt(String value);
    void realmSet$isRead(boolean value);
}
