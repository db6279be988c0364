/*
 * Answers the first-run questions from the categories and profile providers.
 */
package com.talronor.cupclub.starter;

import com.talronor.cupclub.categories.CategoriesProvider;
import com.talronor.cupclub.categories.CategoriesProviderCachingImpl;
import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.profile.ProfileProvider;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl;
import com.talronor.cupclub.utils.BuildFlavorHelper;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class StarterProviderImpl implements StarterProvider {

    @Bean(CategoriesProviderCachingImpl.class)
    CategoriesProvider categoriesProvider;

    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;

    public boolean userHasCategories() {
        return categoriesProvider.getFavCategoriesCount() != 0;
    }

    public boolean userSawTutorial() {
        // Uses the same OFFLINE_FIRST mode as shouldShowStarterActivity, so the two answers agree
        // about the tutorial.
        return profileProvider.hasSeenTutorial(SyncModule.SyncMode.OFFLINE_FIRST);
    }

    public boolean shouldShowStarterActivity() {
        // Mirrors the presenter's choice of steps. In debug mode the activity is needed if either
        // step would be added; otherwise only when there are no favourite categories. Example: no
        // categories, tutorial already seen, not debug mode gives true; some categories, tutorial
        // unseen, not debug mode gives false.
        if(BuildFlavorHelper.onlyDebugMode()) {
            return categoriesProvider.getFavCategoriesCount() == 0
                    || !profileProvider.hasSeenTutorial(SyncModule.SyncMode.OFFLINE_FIRST);
        } else {
            return categoriesProvider.getFavCategoriesCount() == 0;
        }
    }
}
