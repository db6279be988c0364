/*
 * Serves game categories from a network call or a local Realm cache, marks which ones the stored
 * profile lists as favourites, and sends favourite choices to the proxy service. The shared online
 * stream saves each fetched list into Realm before passing it on, so offline reads and the
 * favourite lookup see what the last online fetch or sync stored. Favourites are found by clearing
 * and re-flagging the cached categories in one Realm transaction, then copying them out; if none
 * are flagged, all cached categories except "onboard" are returned. initSyncObservables must run
 * before any online read or sync.
 */
package com.talronor.cupclub.categories;

import android.util.Log;

import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.data.realm.RealmDataManager;
import com.talronor.cupclub.data.realm.objects.RealmCategory;
import com.talronor.cupclub.data.realm.objects.RealmGameCategory;
import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.request.CategoriesRequest;
import com.talronor.proxyapi.data.response.GameCategory;
import com.talronor.proxyapi.data.response.Profile;
import com.talronor.proxyapi.data.response.challenges.Category;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean
public class CategoriesProviderCachingImpl extends SyncModule implements CategoriesProvider {

    /**
     * Matched against ids, ignoring case, in getAllIfEmpty; the Realm query in
     * getRealmCategoriesWithFavourites filters on name with its own literal.
     */
    private static final String ONBOARD_CATEGORY = "onboard";

    public static final String TAG = CategoriesProviderCachingImpl.class.getSimpleName();
    @Bean
    IntegrationService integrationService;
    @Bean
    RealmDataManager realmDataManager;
    /**
     * Built at injection and shared, so subscribers that arrive while a request is running receive
     * that one response instead of starting another.
     */
    private Observable<List<GameCategory>> onlineGameCategoriesObservable;

    @Override
    public Observable<List<GameCategory>> getGameCategories(SyncMode syncMode) {
        return getGameCategoriesObservable(syncMode);
    }


    @Override
    public Observable<GameCategory> getCategoryById(String id) {
        return realmDataManager.get(id, RealmGameCategory.class);
    }

    @Override
    public List<Category> parseCategories(List<JsonObject> jsonCategories) {
        // Each JSON object maps to one Category and order is kept; an empty input gives an empty
        // list.
        List<Category> categories = new ArrayList<>();
        Gson gson = new Gson();
        for (JsonObject json : jsonCategories) {
            categories.add(gson.fromJson(json, Category.class));
        }
        return categories;
    }

    @AfterInject
    void initSyncObservables() {

        // shared so that concurrent subscribers trigger a single request; results are cached in Realm
        onlineGameCategoriesObservable = integrationService.getProxyService().getGameCategories()
                .doOnNext(gameCategories -> realmDataManager.save(gameCategories, RealmGameCategory.class))
                .share();

    }

    @Override
    protected SyncType getSyncType() {
        return SyncType.CATEGORIES;
    }

    private Observable<List<GameCategory>> getGameCategoriesObservable(SyncMode syncMode) {

        // OFFLINE_FIRST reads only the Realm copy and makes no network call; any other mode uses
        // the shared online stream.
        switch (syncMode) {
            case OFFLINE_FIRST:
                return realmDataManager.get(RealmGameCategory.class).toList();
            case ONLINE_FIRST:
                return onlineGameCategoriesObservable;
            default:
                return onlineGameCategoriesObservable;
        }
    }

    @Override
    public Observable<Profile> putFavCategories(List<Category> categoryList) {
        Log.d(TAG, "putFavCategories: " + categoryList.size());
        return integrationService.getProxyService().putFavCategories(new CategoriesRequest(categoryList));
    }

    @Override
    protected Observable<SyncType> sync() {

        // A successful fetch has already been saved to Realm by the doOnNext in
        // initSyncObservables before its completion is mapped to CATEGORIES.
        return getGameCategoriesObservable(SyncModule.SyncMode.ONLINE_FIRST)
                .compose(mapCompletedToSyncType())
                .compose(allowError());
    }

    @Override
    public Observable<List<GameCategory>> getFavoriteCategories() {


        // getRealmCategoriesWithFavourites runs at call time, not on subscription, so its Realm
        // transaction happens on the calling thread.
        return Observable.from(getRealmCategoriesWithFavourites())
                .filter(category -> category.isFavourite())
                .map(category -> category.convert())
                .toList()
                .compose(listObservable -> getAllIfEmpty(listObservable))
                .compose(errorOnNullOrEmpty());
    }

    /**
     * With empty favourites it falls back to every cached category, then drops ids equal to
     * "onboard" ignoring case, e.g. [Onboard, sports] becomes [sports]; if nothing is left,
     * errorOnNullOrEmpty in getFavoriteCategories turns that into an error.
     */
    final Observable<List<GameCategory>> getAllIfEmpty(Observable<List<GameCategory>> listObservable) {
        return listObservable.flatMap((gameCategories) -> {
            if (gameCategories == null || gameCategories.isEmpty()) {
                Log.d(TAG, "start: fav empty or null");
                return getGameCategories(SyncMode.OFFLINE_FIRST);
            } else {
                return Observable.just(gameCategories);
            }
        })
                .flatMapIterable(gameCategories -> gameCategories)
                .filter(gameCategory -> !gameCategory.getId().equalsIgnoreCase(ONBOARD_CATEGORY))
                .toList()
                .asObservable();
    }

    @Override
    public List<RealmGameCategory> getRealmCategoriesWithFavourites() {


        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmGameCategory> gameCategoryRealmResults = realm
                .where(RealmGameCategory.class)
                .notEqualTo("name", "onboard", Case.INSENSITIVE)
                .findAll();

        // Only the first profile is used; without one, the flags already stored are returned
        // unchanged.
        RealmProfile profile = realm.where(RealmProfile.class).findFirst();
        if (profile != null) {
            List<RealmCategory> favCategories = profile.getCategories();
            Log.d(TAG, "getRealmCategoriesWithFavourites: " + favCategories.size());
            Log.d(TAG, "getRealmCategoriesWithFavourites: " + favCategories);
            // The flags are persisted, so the reset must come before marking; otherwise categories
            // removed from the profile would stay favourite.
            realm.beginTransaction();

            for (RealmGameCategory gameCategory : gameCategoryRealmResults) {
                gameCategory.setFavourite(false);
            }

            for (RealmCategory favCategory : favCategories) {
                // A duplicate id in the profile list just sets the same flag again.
                for (RealmGameCategory gameCategory : gameCategoryRealmResults) {
                    // Matches when the ids are equal, ignoring case.
                    if (gameCategory.getId().equalsIgnoreCase(favCategory.getId())) {
                        gameCategory.setFavourite(true);
                    }
                }
            }

            realm.commitTransaction();
        }
        // The copies are detached, so they stay readable after the realm is closed below.
        List<RealmGameCategory> gameCategoriesResult = realm.copyFromRealm(gameCategoryRealmResults);
        realm.close();
        return gameCategoriesResult;
    }

    @Override
    public int getFavCategoriesCount() {
        // Counts profile entries as stored, including duplicates or ids absent from the cache; 0
        // when there is no profile.
        int count = 0;
        Realm realm = Realm.getDefaultInstance();

        RealmProfile profile = realm.where(RealmProfile.class).findFirst();
        if (profile != null) {
            count = profile.getCategories().size();
        }
        realm.close();
        return count;
    }


    /**
     * last() fails on an empty stream, so removing null or empty lists makes that case an error,
     * and the resume replaces every error, including upstream ones, with "No data found.".
     */
    private <T> Observable.Transformer<List<T>, List<T>> errorOnNullOrEmpty() {
        return (observable) -> observable
                .filter((list) -> list != null && !list.isEmpty())
                .last()
                .onErrorResumeNext((throwable) -> Observable.error(new Throwable("No data found.")));
    }

}
