package io.realm;

/**
 * Dashboard item proxy; objects is held as one string, not a list.
 */
public interface RealmDashboardItemRealmProxyInterface {
    String realmGet$type();
    String realmGet$id();
    String realmGet$objects();
    String realmGet$createdAt();
    boolean realmGet$isRead();
    void realmSet$type(String s);
    void realmSet$id(String s);
    void realmSet$objects(String s);
    void realmSet$createdAt(String s);
    void realmSet$isRead(boolean b);
}
