/*
 * Declares the realmGet$/realmSet$ accessor pairs for a memo game's settings: a background string,
 * four int settings (columns, cards per set and two timings), and a tip string.
 */
package io.realm;

import com.talronor.cupclub.challenges.data.memo.RealmCard;
import com.talronor.cupclub.challenges.data.memo.RealmSetImage;

public interface RealmMemoDataRealmProxyInterface {

    public String realmGet$background();
    public void realmSet$background(String value);
    public int realmGet$columns();
    public void realmSet$columns(int value);
    public int realmGet$cardsInSet();
    public void realmSet$cardsInSet(int value);
    public int realmGet$timeToRemember();
    public void realmSet$timeToRemember(int value);
    public int realmGet$timeToFinish();
    public void realmSet$timeToFinish(int value);
    /**
     * Cards and set images are held as RealmLists, to-many links to RealmCard and RealmSetImage
     * objects.
     */
    public RealmList<RealmCard> realmGet$cards();
    public void realmSet$cards(RealmList<RealmCard> value);
    public RealmList<RealmSetImage> realmGet$setImages();
    public void realmSet$setImages(RealmList<RealmSetImage> value);
    public String realmGet$tip();
    public void realmSet$tip(String value);
}
