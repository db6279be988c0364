/*
 * Creates a ChallengeProviderMockImpl bound to an Android Context and fills its
 * memoGameDataProvider from MemoGameDataProviderImpl_ for that same context.
 */
package com.talronor.cupclub.challenges.data;

import android.content.Context;

import com.talronor.cupclub.challenges.memo2.MemoGameDataProviderImpl_;

public final class ChallengeProviderMockImpl_
        extends ChallengeProviderMockImpl
{

    private Context context_;

    private ChallengeProviderMockImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static ChallengeProviderMockImpl_ getInstance_(Context context) {
        return new ChallengeProviderMockImpl_(context);
    }

    private void init_() {
        memoGameDataProvider = MemoGameDataProviderImpl_.getInstance_(context_);
    }

    /**
     * Swaps in a new context and reruns init_, which replaces the memo provider with one obtained
     * for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
