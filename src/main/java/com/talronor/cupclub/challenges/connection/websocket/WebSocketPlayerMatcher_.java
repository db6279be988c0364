/*
 * Subclass that builds instances from an Android Context; construction and rebind both run
 * initSubjects, so rebinding also resets the subjects to the closed state.
 */
package com.talronor.cupclub.challenges.connection.websocket;

import android.content.Context;

public final class WebSocketPlayerMatcher_
    extends WebSocketPlayerMatcher
{

    private Context context_;

    private WebSocketPlayerMatcher_(Context context) {
        context_ = context;
        init_();
    }

    public static WebSocketPlayerMatcher_ getInstance_(Context context) {
        return new WebSocketPlayerMatcher_(context);
    }

    private void init_() {
        initSubjects();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
