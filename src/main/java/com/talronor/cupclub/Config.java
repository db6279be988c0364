package com.talronor.cupclub;

import java.net.URI;

public class Config {
    public static final String WS_URL = "wss://backend.example/matcher/matchme/";
    /**
     * JVM system property with the back end's REST base URL, e.g. http://localhost:8080/. Its
     * websocket matcher is then reached on the next port: ws://localhost:8081/matcher/matchme/.
     * Unset, the app uses its own servers.
     */
    public static final String BACKEND_PROPERTY = "cupclub.backend";
    /**
     * Default font path applied app-wide in App.setFont.
     */
    public static final String RUBIK_REGULAR = "fonts/rubik_regular.ttf";
    public static final String RUBIK_MEDIUM = "fonts/rubik_medium.ttf";
    public static final String RUBIK_LIGHT = "fonts/rubik_light.ttf";
    public static final String MSG_SUBJECT = "CupClubAndroid";

    public static String getBackendUrl() {
        return System.getProperty(BACKEND_PROPERTY, "https://backend.example/");
    }

    public static String getMatcherUrl() {
        String backendUrl = System.getProperty(BACKEND_PROPERTY);
        if (backendUrl == null) {
            return "wss://game-server.example/matcher/matchme/";
        }
        URI uri = URI.create(backendUrl);
        String scheme = "https".equals(uri.getScheme()) ? "wss" : "ws";
        return scheme + "://" + uri.getHost() + ":" + (uri.getPort() + 1) + "/matcher/matchme/";
    }

}
