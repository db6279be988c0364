package com.talronor.proxyapi.data.response;

public class Badge {

    private String title;
    private String icon;

    public Badge(String title, String icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
