/*
 * Base for data modules that the synchronizer runs, each announcing that it is done as one
 * SyncType. Subclasses supply their type and sync stream, and use these transformers to collapse a
 * stream into one completion value.
 */
package com.talronor.cupclub.data;

import android.util.Log;

import rx.Observable;

public abstract class SyncModule {

    public enum SyncType {
        FAQ, LEADERBOARD, CHALLENGES, GAME_RESULTS, CATEGORIES, ABOUT, STATISTICS, TERMS_AND_CONDITIONS
    }

    public enum SyncMode {
        ONLINE_FIRST, OFFLINE_FIRST
    }

    private static final String TAG = SyncModule.class.getSimpleName();

    protected abstract SyncType getSyncType();

    protected abstract Observable<SyncType> sync();

    /**
     * Emits exactly one value once the source completes, even when the source was empty, because
     * lastOrDefault then yields null.
     */
    protected <T> Observable.Transformer<T, SyncType> mapCompletedToSyncType() {
        return (source) -> source.lastOrDefault(null).map((t) -> getSyncType());
    }

    protected <T> Observable.Transformer<T, Boolean> mapCompletedToBoolean() {
        return (source) -> source.lastOrDefault(null).map((t) -> true);
    }

    /**
     * Turns a failure into a logged completion so that the merged sync keeps running.
     */
    protected Observable.Transformer<SyncType, SyncType> allowError() {
        return (source) -> source.onErrorReturn((t) -> {
            Log.e(TAG, getSyncType() + " sync error: " + t.getMessage());
            return getSyncType();
        });
    }

}
