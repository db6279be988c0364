/*
 * Declares getter and setter pairs for a badge's icon and title strings.
 */
package io.realm;

public interface RealmBadgeRealmProxyInterface {
    String realmGet$icon();
    String realmGet$title();
    void realmSet$icon(String icon);
    void realmSet$title(String title);
}
