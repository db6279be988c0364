/*
 * Declares getter and setter pairs for four string fields: two timestamps, a title and content.
 */
package io.realm;

public interface RealmAboutRealmProxyInterface {
    String realmGet$createdAt();
    String realmGet$updatedAt();
    String realmGet$title();
    String realmGet$content();
    void realmSet$createdAt(String value);
    void realmSet$updatedAt(String value);
    void realmSet$title(String value);
    void realmSet$content(String value);
}
