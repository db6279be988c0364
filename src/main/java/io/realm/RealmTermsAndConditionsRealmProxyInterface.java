/*
 * Getter and setter pairs for a terms and conditions record, all four fields stored as strings:
 * title, content, createdAt and updatedAt.
 */
package io.realm;

public interface RealmTermsAndConditionsRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
}
