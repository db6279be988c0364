/*
 * Wraps RealmDataManager with a held Android Context. getInstance_ builds a new instance on every
 * call rather than sharing one, and rebind swaps the held Context on an existing instance.
 */
package com.talronor.cupclub.data.realm;

import android.content.Context;

public final class RealmDataManager_ extends RealmDataManager {
    private Context context_;

    private RealmDataManager_(Context context) {
        context_ = context;
        init_();
    }

    public static RealmDataManager_ getInstance_(Context context) {
        return new RealmDataManager_(context);
    }

    private void init_() {}

    /**
     * Replaces the stored Context and runs init_ again, which currently does nothing.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
