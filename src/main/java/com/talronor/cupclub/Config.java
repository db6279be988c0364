package com.talronor.cupclub;

public class Config {
    public static final String WS_URL = "wss://backend.example/matcher/matchme/";
    /**
     * Default font path applied app-wide in App.setFont.
     */
    public static final String RUBIK_REGULAR = "fonts/rubik_regular.ttf";
    public static final String RUBIK_MEDIUM = "fonts/rubik_medium.ttf";
    public static final String RUBIK_LIGHT = "fonts/rubik_light.ttf";
    public static final String MSG_SUBJECT = "CupClubAndroid";

}
