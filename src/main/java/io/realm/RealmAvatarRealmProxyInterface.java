/*
 * Declares getter and setter pairs for an avatar's string value and type.
 */
package io.realm;

public interface RealmAvatarRealmProxyInterface
{
    String realmGet$value();
    String realmGet$type();

    void realmSet$value(String value);
    void realmSet$type(String value);
}
