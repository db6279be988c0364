/*
 * Declares the realmGet$/realmSet$ accessor pairs for a puzzle challenge record. It has the same
 * fields and types as the memo challenge accessors, except that its nested game settings are a
 * RealmPuzzleData reached through detailsData instead of memoData. Dates are likewise stored as
 * strings.
 */
package io.realm;

import com.talronor.cupclub.challenges.data.puzzles.RealmPuzzleData;
import com.talronor.cupclub.data.realm.objects.RealmCategory;

public interface RealmPuzzleChallengeRealmProxyInterface {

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
     * The puzzle settings are a single linked RealmPuzzleData object.
     */
    public RealmPuzzleData realmGet$detailsData();
    public void realmSet$detailsData(RealmPuzzleData value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
