package com.talronor.cupclub.challenges.connection.btsocket;

import android.content.Context;

public final class BtSocketMatcher_
    extends BtSocketMatcher
{

    private Context context_;

    private BtSocketMatcher_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new matcher on every call. Its Bluetooth client is only created in matchPlayers.
     */
    public static BtSocketMatcher_ getInstance_(Context context) {
        return new BtSocketMatcher_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
