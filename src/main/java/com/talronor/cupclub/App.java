/*
 * Sets up process-wide state when the application starts: onCreate first makes Realm's default
 * configuration and then installs Calligraphy's default font. getDefaultTracker builds a single
 * analytics tracker on first request and caches it for later calls.
 */
package com.talronor.cupclub;

import android.app.Application;

import com.talronor.cupclub.data.realm.LastRealmMigration;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.androidannotations.annotations.EApplication;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

@EApplication
public class App extends Application {
    /**
     * Realm runs the migration given alongside this only when this number is higher than the one
     * stored in the file, so it must be raised with each schema change.
     */
    private static final int REALM_SCHEMA_VERSION = 0;
    private static final String REALM_FILENAME = "cupclub.realm";

    private Tracker analyticsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        initRealm();
        setFont();
    }

    private void initRealm() {
        Realm.init(this);
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .name(REALM_FILENAME)
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(new LastRealmMigration())
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    /**
     * Synchronized so that two first callers cannot each build a tracker; every later call returns
     * the cached instance.
     */
    synchronized public Tracker getDefaultTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return analyticsTracker;
    }

    private void setFont() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(Config.RUBIK_REGULAR)
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
    }
}
