/*
 * Models the user's profile, either built by the full constructor or left empty by the no-argument
 * one. In an empty profile the object fields start null, the numbers 0 and tutorial false. Only
 * name, tutorial, avatar and points have setters, so they are the only values that can change
 * after creation.
 */
package com.talronor.proxyapi.data.response;

import com.talronor.proxyapi.data.response.challenges.Category;

import java.util.List;

/**
 * The signed-in user's profile. categories are the favourite ones; tutorial tells whether the
 * tutorial was seen.
 */
public class Profile {

    private String id;
    private String name;
    private String email;
    private String region;
    private String country;
    private int age;
    private String gender;
    /**
     * Favourite categories, each only an id reference; the list is stored and returned as the same
     * reference, with no copy.
     */
    private List<Category> categories;
    private String companyName;
    private String companyPosition;
    private String companyCity;
    private String companyAddress;
    private boolean tutorial;
    private Avatar avatar;
    private int level;
    private Position position;
    /**
     * A long, while level and the ranks inside position are int.
     */
    private long points;

    public Profile() {
    }

    /**
     * Arguments must follow the field order; neighbours share types, such as the four company
     * strings, so a swap compiles silently.
     */
    public Profile(String id, String name, String email, String region, String country, int age, String gender,
                   List<Category> categories, String companyName, String companyPosition, String companyCity,
                   String companyAddress, boolean tutorial, Avatar avatar, int level, Position position, long points) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.region = region;
        this.country = country;
        this.age = age;
        this.gender = gender;
        this.categories = categories;
        this.companyName = companyName;
        this.companyPosition = companyPosition;
        this.companyCity = companyCity;
        this.companyAddress = companyAddress;
        this.tutorial = tutorial;
        this.avatar = avatar;
        this.level = level;
        this.position = position;
        this.points = points;
    }

    public String getId() {
        return id;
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

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

    public int getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public boolean getTutorial() {
        return tutorial;
    }

    public void setTutorial(boolean tutorial) {
        this.tutorial = tutorial;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    /**
     * Replaces the avatar as a whole; its type and value cannot be set separately.
     */
    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public Position getPosition() {
        return position;
    }

    public long getPoints() {
        return points;
    }

    /**
     * Replaces the total rather than adding to it, so callers pass the new sum.
     */
    public void setPoints(long points) {
        this.points = points;
    }

    @Override
    public String toString() {
        // Leaves out region, country, age, gender, the company fields and position, so the output
        // shows only identity, favourites, tutorial state, avatar, level and points.
        return "Profile{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", categories=" + categories +
                ", tutorial=" + tutorial +
                ", avatar=" + avatar +
                ", level=" + level +
                ", points=" + points +
                '}';
    }
}
