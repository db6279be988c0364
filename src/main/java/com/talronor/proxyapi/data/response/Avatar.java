package com.talronor.proxyapi.data.response;

/**
 * type is "default" (value is a drawable name such as avatar_3) or "facebook" (value is a URL).
 */
public class Avatar {

    private String value;
    private String type;

    public Avatar(String value, String type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Avatar{" +
                "value='" + value + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
