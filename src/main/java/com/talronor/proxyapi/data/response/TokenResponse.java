/*
 * Carries the result of a sign-in or sign-up. Nothing here sets the fields, so each absent value
 * reads as null, 0 or false.
 */
package com.talronor.proxyapi.data.response;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Answer to sign-in and sign-up: the token to send with every later call and the user's profile
 * fields. error is set instead when the request was refused.
 */
public class TokenResponse {

    private String error;
    private String token;
    private String id;
    private String name;
    private String email;
    private String region;
    private String country;
    /**
     * An absent age reads as 0, not null, because the field is a primitive int.
     */
    private int age;
    private String gender;
    /**
     * Kept as raw Gson objects, unlike Profile's list of Category, so converting them is left to
     * the caller.
     */
    private List<JsonObject> categories;
    private boolean tutorial;
    private Avatar avatar;
    private int level;
    /**
     * A long, like Profile.points, so the value carries over without narrowing.
     */
    private long points;

    public String getError() {
        return error;
    }

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public List<JsonObject> getCategories() {
        return categories;
    }

    public boolean getTutorial() {
        return tutorial;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public long getPoints() {
        return points;
    }
}
