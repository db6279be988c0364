/*
 * Binds RealmChallengesManager to a Context by fetching its RealmDataManager through
 * RealmDataManager_, on construction and again on rebind.
 */
package com.talronor.cupclub.challenges.data;

import android.content.Context;

import com.talronor.cupclub.data.realm.RealmDataManager_;

public final class RealmChallengesManager_ extends RealmChallengesManager {

    private Context context_;

    private RealmChallengesManager_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call builds a new instance rather than reusing one.
     */
    public static  RealmChallengesManager_ getInstance_(Context context) {
        return new RealmChallengesManager_(context);
    }

    private void init_() {
        realmDataManager = RealmDataManager_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
