/*
 * Declares accessor pairs for four int fields, livestyle, sport, tech and global, each read and
 * written through its own method.
 */
package io.realm;

public interface RealmPositionRealmProxyInterface {

    public int realmGet$livestyle();
    public void realmSet$livestyle(int value);
    public int realmGet$sport();
    public void realmSet$sport(int value);
    public int realmGet$tech();
    public void realmSet$tech(int value);
    public int realmGet$global();
    public void realmSet$global(int value);
}
