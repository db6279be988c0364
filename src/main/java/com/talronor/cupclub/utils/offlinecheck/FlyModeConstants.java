/*
 * Shared strings: the system broadcast actions FlyModeService listens for, the keys of its state
 * map, the sensor switch names, and the intent extra key.
 */
package com.talronor.cupclub.utils.offlinecheck;

public interface FlyModeConstants {
    String NO_CONNECTIVITY = "NO_CONNECTIVITY";
    String PHONE_CONNECTIVITY_STATE_INTENT = "android.intent.action.PHONE_STATE";
    String AIRPLANE_MODE = "AIRPLANE_MODE";
    String AIRPLANE_MODE_INTENT = "android.intent.action.AIRPLANE_MODE";
    String MAGNETIC_FIELD = "MAGNETIC_FIELD";
    String PRESSURE = "PRESSURE";
    String LIST_RECEIVERS = "INTENT_LIST_RECEIVERS";
}
