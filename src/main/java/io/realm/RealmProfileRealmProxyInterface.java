/*
 * Declares the realmGet$/realmSet$ accessor pairs for a user profile record. It covers identity,
 * contact details, progress, an avatar, a tutorial flag, categories, location and employer fields.
 * Most fields are plain values, while position, avatar and categories link to other Realm objects.
 */
package io.realm;

import com.talronor.cupclub.data.realm.objects.RealmAvatar;
import com.talronor.cupclub.data.realm.objects.RealmCategory;
import com.talronor.cupclub.data.realm.objects.RealmPosition;

public interface RealmProfileRealmProxyInterface {

    /**
     * Position is a single link to a RealmPosition object holding four int values.
     */
    public RealmPosition realmGet$position();
    public void realmSet$position(RealmPosition value);
    /**
     * realmId and id are two separate string fields with independent setters, so setting one
     * leaves the other unchanged.
     */
    public String realmGet$realmId();
    public void realmSet$realmId(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$gender();
    public void realmSet$gender(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * Points is a long here, whereas the challenge records shown store their points as int.
     */
    public long realmGet$points();
    public void realmSet$points(long value);
    public int realmGet$level();
    public void realmSet$level(int value);
    public int realmGet$age();
    public void realmSet$age(int value);
    public RealmAvatar realmGet$avatar();
    public void realmSet$avatar(RealmAvatar value);
    /**
     * Tutorial is a primitive boolean, so it always has a value and cannot be null.
     */
    public boolean realmGet$tutorial();
    public void realmSet$tutorial(boolean value);
    public RealmList<RealmCategory> realmGet$categories();
    public void realmSet$categories(RealmList<RealmCategory> value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$companyName();
    public void realmSet$companyName(String value);
    public String realmGet$companyCity();
    public void realmSet$companyCity(String value);
    public String realmGet$companyAddress();
    public void realmSet$companyAddress(String value);
    public String realmGet$companyPosition();
    public void realmSet$companyPosition(String value);
}
