/*
 * Holds a country display name and its locale country code; NationalityAdapter creates one when a
 * row is tapped, and callers read it back through the two getters.
 */
package com.talronor.cupclub.utils.nationality;

public class Nationality {
    private String isoCode;
    private String nationalityName;

    public Nationality(String nationalityName, String isoCode) {
        this.nationalityName = nationalityName;
        this.isoCode = isoCode;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public String getIsoCode() {
        return isoCode;
    }
}
