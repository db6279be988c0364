/*
 * Builds a presenter bound to a context and supplies its provider from that context; each
 * getInstance_ call creates a new presenter rather than reusing one.
 */
package com.talronor.cupclub.leaderboard;

import android.content.Context;

public final class LeaderboardPresenter_
    extends LeaderboardPresenter
{

    private Context context_;

    private LeaderboardPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static LeaderboardPresenter_ getInstance_(Context context) {
        return new LeaderboardPresenter_(context);
    }

    private void init_() {
        leaderboardProvider = LeaderboardProviderImpl_.getInstance_(context_);
    }

    /**
     * Swaps the context and fetches the provider again for the new one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
