/*
 * Holds a log tag and a screen-tracking method whose body is empty.
 */
package com.talronor.cupclub.analytics;

public class AnalyticsHelper {

    public static final String TAG = AnalyticsHelper.class.getSimpleName() + " GAv4";

    public static void trackScreen(String screenName) {
    }
}
