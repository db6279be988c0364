/*
 * Mirrors an API Profile as a Realm-storable record and turns it back into one. The Profile
 * constructor copies every scalar field and wraps the nested avatar, position and each category in
 * their own Realm counterparts. convert() walks the same shape in reverse and builds a fresh
 * Profile from the stored values. Every profile built from a Profile gets the same fixed primary
 * key, so Realm can hold only one of them at a time. The no-argument constructor leaves avatar and
 * position null, and convert() needs both to be set.
 */
package com.talronor.cupclub.data.realm.objects;

import android.util.Log;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.Avatar;
import com.talronor.proxyapi.data.response.Profile;
import com.talronor.proxyapi.data.response.challenges.Category;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class RealmProfile extends RealmObject implements ConvertibleRealmObject<Profile> {
    public static final String TAG = RealmProfile.class.getSimpleName();

    /**
     * Realm's primary key. Only the Profile constructor sets it, always to "1"; the no-argument
     * constructor leaves it null until setRealmId is called.
     */
    @PrimaryKey
    private String realmId;

    private RealmAvatar avatar;

    private String id;
    private String name;
    private String email;
    private String region;
    private String country;
    private int age;
    private String gender;
    /**
     * Starts as an empty list, so a profile made by the no-argument constructor loops over zero
     * categories in convert() instead of hitting a null list.
     */
    private RealmList<RealmCategory> categories = new RealmList<>();
    private String companyName;
    private String companyPosition;
    private String companyCity;
    private String companyAddress;
    private boolean tutorial;
    private int level;
    private RealmPosition position;
    private long points;

    public RealmProfile() {
    }

    /**
     * Precondition: profile and profile.getCategories() must be non-null, because both are
     * dereferenced directly. An empty category list gives an empty RealmList.
     */
    public RealmProfile(Profile profile) {
        // The key is a constant, so saving a second profile built here addresses the same Realm
        // row as the first.
        realmId = "1";
        RealmAvatar avatar = new RealmAvatar(profile.getAvatar());
        setAvatar(avatar);
        setId(profile.getId());
        setName(profile.getName());
        setEmail(profile.getEmail());
        setRegion(profile.getRegion());
        setCountry(profile.getCountry());
        setAge(profile.getAge());
        setGender(profile.getGender());

        // Categories are copied into a new RealmList one at a time in the API list's order, so
        // convert() returns them in that same order.
        RealmList<RealmCategory> realmCategories = new RealmList<>();
        List<Category> categories = profile.getCategories();

        for (Category category : categories) {
            RealmCategory realmCategory = new RealmCategory(category);
            Log.d(TAG,"RealmProfile: add realm chosen category");
            realmCategories.add(realmCategory);
        }

        setCategories(realmCategories);

        setCompanyName(profile.getCompanyName());
        setCompanyPosition(profile.getCompanyPosition());
        setCompanyCity(profile.getCompanyCity());
        setCompanyAddress(profile.getCompanyAddress());
        setTutorial(profile.getTutorial());
        setLevel(profile.getLevel());
        RealmPosition realmPosition = new RealmPosition(profile.getPosition());
        setPosition(realmPosition);
        setPoints(profile.getPoints());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the field itself typed as List, so changes made through the result change this
     * object's categories.
     */
    public List<RealmCategory> getCategories() {
        return categories;
    }

    public void setCategories(RealmList<RealmCategory> categories) {
        this.categories = categories;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public boolean isTutorialSeen() {
        return tutorial;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException. isTutorialSeen reads the same field back.
     */
    public void setTutorial(Boolean tutorialSeen) {
        this.tutorial = tutorialSeen;
    }

    public RealmAvatar getAvatar() {
        return avatar;
    }

    public void setAvatar(RealmAvatar avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public RealmPosition getPosition() {
        return position;
    }

    public void setPosition(RealmPosition position) {
        this.position = position;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRealmId() {
        return realmId;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    /**
     * Rebuilds a Profile from the stored fields. Categories are converted one by one into a new
     * ArrayList, the avatar is rebuilt from its value and type, and the position goes through its
     * own convert(). Throws NullPointerException if avatar or position is null, as after the
     * no-argument constructor.
     */
    @Override
    public Profile convert() {
        List<Category> categories = new ArrayList<>();

        for(RealmCategory realmCategory : getCategories()){
            categories.add(realmCategory.convert());
        }

        Avatar avatar = new Avatar(getAvatar().getValue(), getAvatar().getType());
        return new Profile(getId(), getName(), getEmail(), getRegion(), getCountry(), getAge(), getGender(), categories, getCompanyName(), getCompanyPosition(), getCompanyCity(), getCompanyAddress(), isTutorialSeen(), avatar, getLevel(), getPosition().convert(), getPoints());
    }
}
