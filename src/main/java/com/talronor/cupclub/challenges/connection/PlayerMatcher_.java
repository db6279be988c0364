/*
 * Builds a PlayerMatcher from an Android Context: getInstance_ returns a new object each call, and
 * both the constructor and rebind store the Context and run init_ to fill the three matcher
 * fields.
 */
package com.talronor.cupclub.challenges.connection;

import android.content.Context;

import com.talronor.cupclub.challenges.connection.bot.BotPlayerMatcher_;
import com.talronor.cupclub.challenges.connection.btsocket.BtSocketMatcher_;
import com.talronor.cupclub.challenges.connection.websocket.WebSocketPlayerMatcher_;

public final class PlayerMatcher_
        extends PlayerMatcher
{

    private Context context_;

    private PlayerMatcher_(Context context) {
        context_ = context;
        init_();
    }

    public static PlayerMatcher_ getInstance_(Context context) {
        return new PlayerMatcher_(context);
    }

    private void init_() {
        webSocketPlayerMatcher = WebSocketPlayerMatcher_.getInstance_(context_);
        botPlayerMatcher = BotPlayerMatcher_.getInstance_(context_);
        btSocketMatcher = BtSocketMatcher_.getInstance_(context_);
    }

    /**
     * Creates fresh matchers, so a later close() reaches only the new ones.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
