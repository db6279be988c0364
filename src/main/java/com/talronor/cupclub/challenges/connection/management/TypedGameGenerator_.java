/*
 * Creates TypedGameGenerator instances bound to a context and wires their challenge provider from
 * that context; rebind swaps the context and wires a fresh provider.
 */
package com.talronor.cupclub.challenges.connection.management;

import android.content.Context;

import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;

public final class TypedGameGenerator_
        extends TypedGameGenerator {

    private Context context_;

    private TypedGameGenerator_(Context context) {
        context_ = context;
        init_();
    }

    public static TypedGameGenerator_ getInstance_(Context context) {
        return new TypedGameGenerator_(context);
    }

    /**
     * This must run after context_ is set, because the provider is obtained from it.
     */
    private void init_() {
        challengeProvider = ChallengeProviderImpl_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
