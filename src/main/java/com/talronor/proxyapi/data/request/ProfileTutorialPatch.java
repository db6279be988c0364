/*
 * Gson body for the profile PATCH that sets only the tutorial flag.
 */
package com.talronor.proxyapi.data.request;

public class ProfileTutorialPatch {

    private boolean tutorial;

    public ProfileTutorialPatch(boolean tutorial) {
        this.tutorial = tutorial;
    }
}
