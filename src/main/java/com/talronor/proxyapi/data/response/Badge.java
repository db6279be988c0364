/*
 * Holds a badge's title and icon; no constructor or setter assigns either field.
 */
package com.talronor.proxyapi.data.response;

public class Badge {

    private String title;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
