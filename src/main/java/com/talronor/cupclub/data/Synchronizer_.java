/*
 * Concrete Synchronizer that fills every module field and the network provider from each
 * dependency's getInstance_ with a stored Context. Each call to getInstance_ builds a new
 * instance, and rebind swaps the context and refills all fields.
 */
package com.talronor.cupclub.data;

import android.content.Context;

import com.talronor.cupclub.about.AboutProviderImpl_;
import com.talronor.cupclub.categories.CategoriesProviderCachingImpl_;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;
import com.talronor.cupclub.challenges.data.ChallengeResultSaver_;
import com.talronor.cupclub.faq.FaqProviderCachingImpl_;
import com.talronor.cupclub.leaderboard.LeaderboardProviderImpl_;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;
import com.talronor.cupclub.terms.TermsProviderCachingImpl_;
import com.talronor.cupclub.utils.NetworkStateChangeProvider_;

public final class Synchronizer_
    extends Synchronizer {

    private Context context_;

    private Synchronizer_(Context context) {
        context_ = context;
        init_();
    }

    public static Synchronizer_ getInstance_(Context context) {
        return new Synchronizer_(context);
    }

    /**
     * Must run before startSync, which dereferences these fields; both the constructor and rebind
     * call it.
     */
    private void init_() {
        faqSyncModule = FaqProviderCachingImpl_.getInstance_(context_);
        aboutSyncModule = AboutProviderImpl_.getInstance_(context_);
        leaderboardSyncModule = LeaderboardProviderImpl_.getInstance_(context_);
        categoriesSyncModule = CategoriesProviderCachingImpl_.getInstance_(context_);
        profileSyncModule = ProfileProviderCachingImpl_.getInstance_(context_);
        challengesSyncModule = ChallengeProviderImpl_.getInstance_(context_);
        challengeResults = ChallengeResultSaver_.getInstance_(context_);
        termsSyncModule = TermsProviderCachingImpl_.getInstance_(context_);
        networkStateChangeProvider = NetworkStateChangeProvider_.getInstance_(context_);
    }

    /**
     * Replaces the context and reassigns all nine fields, so streams already built by startSync
     * keep the earlier modules and provider.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
