/*
 * Request body for changing region and country; a setter that is never called leaves its field
 * null.
 */
package com.talronor.proxyapi.data.response;

public class EditCountryAndRegionPatch {

    private String region;
    private String country;

    public EditCountryAndRegionPatch() {
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
