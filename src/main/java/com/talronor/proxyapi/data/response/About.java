/*
 * Holds the about page's title and content with its created and updated timestamps as strings. The
 * constructor sets every value once, and nothing can change them afterwards because there are no
 * setters.
 */
package com.talronor.proxyapi.data.response;

public class About {

    private String title;
    private String content;
    private String createdAt;
    private String updatedAt;

    public About(String title, String content, String createdAt, String updatedAt) {
        this.title = title;
        this.content = content;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
