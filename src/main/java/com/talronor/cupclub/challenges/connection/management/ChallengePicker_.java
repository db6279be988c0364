/*
 * Subclass that builds a ChallengePicker and fills its four collaborators from a Context through
 * their getInstance_ factories. The constructor is private, so instances come only from
 * getInstance_, and each call creates a new picker. rebind swaps the Context and re-runs the same
 * wiring, replacing all four collaborators.
 */
package com.talronor.cupclub.challenges.connection.management;

import android.content.Context;

public final class ChallengePicker_
        extends ChallengePicker {

    private Context context_;

    private ChallengePicker_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static ChallengePicker_ getInstance_(Context context) {
        return new ChallengePicker_(context);
    }

    private void init_() {
        challengeProvider = com.talronor.cupclub.challenges.data.ChallengeProviderImpl_.getInstance_(context_);
        categorizedGameGenerator = com.talronor.cupclub.challenges.connection.management.CategorizedGameGenerator_.getInstance_(context_);
        typedGameGenerator = com.talronor.cupclub.challenges.connection.management.TypedGameGenerator_.getInstance_(context_);
        profileProvider = com.talronor.cupclub.profile.ProfileProviderCachingImpl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
