/*
 * Final subclass of FlyModeService with a static intent(context) builder whose intents target this
 * subclass, so callers start the service through it.
 */
package com.talronor.cupclub.utils.offlinecheck;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class FlyModeService_ extends FlyModeService {
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, FlyModeService_.class);
        }
    }
}
