/*
 * Builds a BotPlayerMatcher from a Context; getInstance_ returns a new object each call, and init_
 * supplies its Logger.
 */
package com.talronor.cupclub.challenges.connection.bot;

import android.content.Context;

import com.talronor.cupclub.utils.views.loggerdialog.Logger_;

public final class BotPlayerMatcher_
        extends BotPlayerMatcher
{

    private Context context_;

    private BotPlayerMatcher_(Context context) {
        context_ = context;
        init_();
    }

    public static BotPlayerMatcher_ getInstance_(Context context) {
        return new BotPlayerMatcher_(context);
    }

    private void init_() {
        logger = Logger_.getInstance_(context_);
    }

    /**
     * Stores the new Context and replaces the Logger; the bot client is untouched.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
