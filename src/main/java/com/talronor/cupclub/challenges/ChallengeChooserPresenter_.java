/*
 * Wires the presenter's five collaborators by hand from their own factories for a given context.
 * getInstance_ builds a new presenter on every call. The ChallengeManager_ factory it calls
 * returns one shared finder, so all presenters drive the same matchmaking state. rebind swaps the
 * context and runs the same wiring again, replacing every collaborator.
 */
package com.talronor.cupclub.challenges;

import android.content.Context;

import com.talronor.cupclub.categories.CategoriesProviderCachingImpl_;
import com.talronor.cupclub.utils.NetworkStateChangeProvider_;
import com.talronor.cupclub.utils.views.loggerdialog.Logger_;

public final class ChallengeChooserPresenter_ extends ChallengeChooserPresenter {

    private Context context_;

    private ChallengeChooserPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static ChallengeChooserPresenter_ getInstance_(Context context) {
        return new ChallengeChooserPresenter_(context);
    }

    private void init_() {
        // The shared ChallengeManager_ instance; closing it from one presenter closes the search
        // for all.
        challengeFinder = ChallengeManager_.getInstance_(context_);
        categoriesProvider = CategoriesProviderCachingImpl_.getInstance_(context_);
        errorMessageProvider = ErrorMessageProvider_.getInstance_(context_);
        logger = Logger_.getInstance_(context_);
        networkStateChangeProvider = NetworkStateChangeProvider_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
