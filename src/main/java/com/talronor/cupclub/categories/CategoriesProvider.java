/*
 * Contract for game category data: reactive fetches of all categories, favourite categories, or
 * one category by id; saving a favourite list, which emits a Profile; and synchronous reads of the
 * stored categories with their flags.
 */
package com.talronor.cupclub.categories;

import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.data.realm.objects.RealmGameCategory;
import com.talronor.proxyapi.data.response.GameCategory;
import com.talronor.proxyapi.data.response.Profile;
import com.talronor.proxyapi.data.response.challenges.Category;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface CategoriesProvider {

    Observable<List<GameCategory>> getGameCategories(SyncModule.SyncMode mode);

    Observable<List<GameCategory>> getFavoriteCategories();

    Observable<Profile> putFavCategories(List<Category> listOfCategories);

    Observable<GameCategory> getCategoryById(String profileId);

    List<Category> parseCategories(List<JsonObject> jsonElements);

    /**
     * This is a plain call, not an Observable; the presenter calls it inside a map step after
     * getGameCategories emits.
     */
    List<RealmGameCategory> getRealmCategoriesWithFavourites();

    int getFavCategoriesCount();
}
