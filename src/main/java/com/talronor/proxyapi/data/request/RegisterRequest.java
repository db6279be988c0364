/*
 * Gson serialises these fields under their own names, so renaming one changes the JSON the
 * register call sends; null fields are left out.
 */
package com.talronor.proxyapi.data.request;

import com.talronor.proxyapi.data.response.Avatar;

/**
 * Sign-up of a new user. The answer is the same as sign-in's.
 */
public class RegisterRequest {

    private String email;
    private String password;
    private String name;
    private String region;
    private String country;
    private Avatar avatar;

    public RegisterRequest(String email, String password, String name, String region, String country, Avatar avatar) {
        this.email = email;
        this.password = password;
        this.name = name;
        this.region = region;
        this.country = country;
        this.avatar = avatar;
    }
}
