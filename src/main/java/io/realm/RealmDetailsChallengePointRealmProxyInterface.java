/*
 * Declares getter and setter pairs for three int fields: x, y and radius.
 */
package io.realm;

public interface RealmDetailsChallengePointRealmProxyInterface {
    int realmGet$x();
    int realmGet$y();
    int realmGet$radius();
    void realmSet$x(int value);
    void realmSet$y(int value);
    void realmSet$radius(int value);
}
