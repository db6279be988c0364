package io.realm;

/**
 * Realm proxy accessors for the About model; names follow its fields.
 */
public interface RealmAboutRealmProxyInterface {
    String realmGet$createdAt();
    String realmGet$updatedAt();
    String realmGet$title();
    String realmGet$content();
    void realmSet$createdAt(String s);
    void realmSet$updatedAt(String s);
    void realmSet$title(String s);
    void realmSet$content(String s);
}
