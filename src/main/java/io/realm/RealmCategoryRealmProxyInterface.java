/*
 * Declares one getter and setter pair for a single string id.
 */
package io.realm;

public interface RealmCategoryRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
}
