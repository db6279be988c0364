/*
 * Drives a screen for choosing favourite game categories. getData first fetches categories through
 * CategoriesProvider, then reads the locally stored categories with their favourite flags and
 * gives the view a map from category to flag, with a loading indicator shown around the load.
 * updateProfile sends back only the entries flagged true and saves the emitted profile through
 * ProfileProvider. Call attachView before init or getData, because the pipeline binds view methods
 * when it is built; detachView drops the view and cancels a running load.
 */
package com.talronor.cupclub.categories;

import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.data.realm.objects.RealmGameCategory;
import com.talronor.cupclub.profile.ProfileProvider;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl;
import com.talronor.cupclub.profile.RefreshProfileEvent;
import com.talronor.cupclub.utils.NetworkStateChangeProvider;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.cupclub.utils.RxBus;
import com.talronor.proxyapi.data.response.GameCategory;
import com.talronor.proxyapi.data.response.challenges.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Subscription;

@EBean
class CategoriesChoosePresenter implements CategoriesContract.Presenter {
    /**
     * Set by attachView and cleared by detachView; every callback in getData and updateProfile
     * goes through it.
     */
    private CategoriesContract.CategoriesView categoriesView;
    /**
     * Holds only the latest load started by getData, so that detachView can cancel it.
     */
    private Subscription categoriesSubscription;
    public static final String TAG = CategoriesChoosePresenter.class.getSimpleName();

    @Bean(CategoriesProviderCachingImpl.class)
    CategoriesProvider categoriesProvider;
    @Bean
    NetworkStateChangeProvider networkStateChangeProvider;
    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;


    @Override
    public void attachView(CategoriesContract.CategoriesView view) {
        this.categoriesView = view;
    }

    @Override
    public void init(String callingActivity) {
        // Always loads online-first, whatever callingActivity is.
        getData(SyncModule.SyncMode.ONLINE_FIRST);
    }

    @Override
    public void detachView(CategoriesContract.CategoriesView view) {

        this.categoriesView = null;
        // A load still running would call back into the detached view.
        if (categoriesSubscription != null && !categoriesSubscription.isUnsubscribed()) {
            categoriesSubscription.unsubscribe();
        }
    }

    /**
     * @param categoryFavMap map with key: category, value: boolean if fav
     */

    private List<Category> composeCategories(Map<GameCategory, Boolean> categoryFavMap) {

        List<Category> favoriteCategoriesList = new ArrayList<>();
        Iterator<GameCategory> categoryIterator = categoryFavMap.keySet().iterator();
        while (categoryIterator.hasNext()) {

            GameCategory category = categoryIterator.next();
            // Only entries whose value is true pass, so {A=true, B=false} yields one Category,
            // built from A's id.
            if (categoryFavMap.get(category))
                favoriteCategoriesList.add(new Category(category.getId()));
        }

        return favoriteCategoriesList;
    }

    public void getData(SyncModule.SyncMode syncMode) {
        // The fetched list itself is dropped: once it emits, the view gets the local categories
        // with flags, read again. Bound references such as categoriesView::showError capture the
        // view when this chain is built, so a null view throws here.
        categoriesSubscription = categoriesProvider.getGameCategories(syncMode)
                .compose(ObservableUtils.networkRetryLogic(networkStateChangeProvider))
                .doOnSubscribe(() -> categoriesView.toggleLoading(true))
                .map(o -> categoriesProvider.getRealmCategoriesWithFavourites())
                .map(realmGameCategories -> {
                    HashMap<GameCategory, Boolean> categoryFavHashMap = new HashMap<>();
                    for (RealmGameCategory realmFavCategory : realmGameCategories) {
                        // If two categories convert to equal keys, the later flag replaces the
                        // earlier one.
                        categoryFavHashMap.put(realmFavCategory.convert(), realmFavCategory.isFavourite());
                    }
                    return categoryFavHashMap;
                })
                .doOnError(categoriesView::showError)
                .compose(ObservableUtils.networkRetryLogic(networkStateChangeProvider))
                .compose(ObservableUtils.applySchedulers())
                .doOnCompleted(() -> categoriesView.toggleLoading(false))
                .subscribe(categoriesView::setAdapterData, categoriesView::showError);
    }

    @Override
    public void updateProfile(Map<GameCategory, Boolean> categoryFavMap) {

        // Each emitted Profile is saved through profileProvider, and the view hears
        // finishedAndUpdated only when the stream completes; an error goes to showError instead.
        categoriesProvider.putFavCategories(composeCategories(categoryFavMap))
                .compose(ObservableUtils.applySchedulers())
                .doOnCompleted(categoriesView::finishedAndUpdated)
                .subscribe(profileProvider::saveRealmProfile, categoriesView::showError);


    }

    @Override
    public void sendRxBusMessage() {

        RefreshProfileEvent refreshProfileEvent = new RefreshProfileEvent(true);
        RxBus.instanceOf().send(refreshProfileEvent);
    }
}
