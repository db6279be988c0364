/*
 * Declares one getter and setter pair for an int level.
 */
package io.realm;

public interface RealmChallengeOpponentBodyRealmProxyInterface {
    int realmGet$level();
    void realmSet$level(int level);
}
