/*
 * Concrete subclass that is built from a Context and fills in the challenge provider. getInstance_
 * always returns a new object. rebind stores a new context and creates a fresh provider from it.
 */
package com.talronor.cupclub.challenges.connection.management;

import android.content.Context;

import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;

public final class CategorizedGameGenerator_
    extends CategorizedGameGenerator
{

    private Context context_;

    private CategorizedGameGenerator_(Context context) {
        context_ = context;
        init_();
    }

    public static CategorizedGameGenerator_ getInstance_(Context context) {
        return new CategorizedGameGenerator_(context);
    }

    private void init_() {
        // Reads context_, so context_ has to be assigned before init_ runs, as both the
        // constructor and rebind do.
        regularChallengeProvider = ChallengeProviderImpl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
