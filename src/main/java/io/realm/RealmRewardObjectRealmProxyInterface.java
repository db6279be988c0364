/*
 * Declares string get and set accessor pairs for a reward item's title, desc and icon.
 */
package io.realm;

public interface RealmRewardObjectRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$desc();
    public void realmSet$desc(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
}
