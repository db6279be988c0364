/*
 * Holds a FAQ entry of a title and a description, both set by the constructor and only read
 * afterwards.
 */
package com.talronor.proxyapi.data.response;

public class Faq {

    private String title;
    private String description;

    public Faq(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
