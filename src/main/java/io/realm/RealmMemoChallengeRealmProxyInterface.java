/*
 * Declares the paired realmGet$ and realmSet$ accessors through which Realm reads and writes each
 * persisted field of a memo challenge record. The record holds text fields, an int point value and
 * a type string. Its publish, create and update dates are stored as strings, not date objects.
 */
package io.realm;

import com.talronor.cupclub.challenges.data.memo.RealmMemoData;
import com.talronor.cupclub.data.realm.objects.RealmCategory;

public interface RealmMemoChallengeRealmProxyInterface {

    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public int realmGet$points();
    public void realmSet$points(int value);
    public String realmGet$publishDate();
    public void realmSet$publishDate(String value);
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
    public String realmGet$updateDate();
    public void realmSet$updateDate(String value);
    /**
     * Categories is a RealmList of RealmCategory objects, a to-many link.
     */
    public RealmList<RealmCategory> realmGet$categories();
    public void realmSet$categories(RealmList<RealmCategory> value);
    /**
     * The memo game settings live in a separate RealmMemoData object, reached through this single
     * link.
     */
    public RealmMemoData realmGet$memoData();
    public void realmSet$memoData(RealmMemoData value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
