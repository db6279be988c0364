/*
 * Builds the list of first-run fragments once, then steps through it. init shows the first one,
 * and each time the current fragment reports being detached, the listener advances
 * currentFragmentPosition and shows the next or ends the activity. The view must be attached
 * before init, and StarterProvider decides which steps are included.
 */
package com.talronor.cupclub.starter;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.talronor.cupclub.categories.CategoriesChooseFragment_;
import com.talronor.cupclub.tutorial.TutorialFragment_;
import com.talronor.cupclub.utils.BuildFlavorHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
class StarterPresenter implements StarterActivityContract.StarterPresenter{

    public static final String TAG = StarterPresenter.class.getSimpleName();

    private StarterActivityContract.StarterView view;

    @Bean(StarterProviderImpl.class)
    StarterProvider starterProvider;

    /**
     * Filled by composeFragments; list order is display order, with categories before the
     * tutorial.
     */
    private List<Fragment> fragmentsToShow;

    /**
     * Index of the fragment on screen; onDetached increments it before checking it against the
     * list size.
     */
    private int currentFragmentPosition;

    @Override
    public void init() {
        composeFragments();
        // nothing to show, the activity has already been ended
        if (fragmentsToShow.isEmpty()) {
            return;
        }
        view.showFragment(fragmentsToShow.get(0));
        currentFragmentPosition = 0;
    }

    void composeFragments() {
        fragmentsToShow = new ArrayList<>();

        if (!starterProvider.userHasCategories()) {
            fragmentsToShow.add(CategoriesChooseFragment_.builder().build().setStarterFragmentListener(fragmentChangeListener));
        }

        // The tutorial step is added only when BuildFlavorHelper.onlyDebugMode() is true and the
        // user hasn't seen it.
        if(BuildFlavorHelper.onlyDebugMode() && !starterProvider.userSawTutorial()) {
            fragmentsToShow.add(TutorialFragment_.builder().build().setStarterFragmentListener(fragmentChangeListener));
        }

        if(fragmentsToShow.size() == 0) {
            view.endStarterActivity();
        }
    }

    @Override
    public void attach(StarterActivityContract.StarterView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
    }

    private StarterFragmentListener fragmentChangeListener = new StarterFragmentListener() {
        @Override
        public void onAttached(String fragmentName) {
            Log.d(TAG, "onAttached: " + fragmentName);
        }

        @Override
        public void onDetached(String fragmentName) {
            Log.d(TAG, "onDetached: ");
            // Example: with two steps, the first detaching moves the position from 0 to 1 and
            // shows the tutorial. The second moves it to 2, which equals the size, so the activity
            // ends.
            currentFragmentPosition++;
            if(currentFragmentPosition < fragmentsToShow.size()) {
                view.showFragment(fragmentsToShow.get(currentFragmentPosition));
            } else {
                view.endStarterActivity();
            }
        }
    };
}
