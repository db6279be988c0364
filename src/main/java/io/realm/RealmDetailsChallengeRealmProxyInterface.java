/*
 * Declares getter and setter pairs for a challenge's details: string id, image, type, title and
 * description, three date strings, an int point count, a list of categories and one nested
 * details-data object.
 */
package io.realm;

import com.talronor.cupclub.challenges.data.details.RealmDetailsData;
import com.talronor.cupclub.data.realm.objects.RealmCategory;

public interface RealmDetailsChallengeRealmProxyInterface {
    String realmGet$id();
    String realmGet$image();
    String realmGet$type();
    String realmGet$title();
    String realmGet$description();
    String realmGet$updateDate();
    String realmGet$createDate();
    String realmGet$publishDate();
    int realmGet$points();
    /**
     * categories is a RealmList, so one challenge links to any number of RealmCategory objects
     * instead of holding a single one.
     */
    RealmList<RealmCategory> realmGet$categories();
    RealmDetailsData realmGet$detailsData();
    void realmSet$id(String id);
    void realmSet$image(String image);
    void realmSet$type(String type);
    void realmSet$title(String title);
    void realmSet$description(String description);
    void realmSet$updateDate(String updateDate);
    void realmSet$createDate(String createDate);
    void realmSet$publishDate(String publishDate);
    void realmSet$points(int points);
    void realmSet$categories(RealmList<RealmCategory> categories);
    void realmSet$detailsData(RealmDetailsData detailsData);
}
