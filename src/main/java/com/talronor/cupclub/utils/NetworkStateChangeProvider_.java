/*
 * Creates a NetworkStateChangeProvider for a Context. The constructor and rebind set the injected
 * context and then call initReceiver, so each rebind replaces the receiver that later
 * subscriptions register.
 */
package com.talronor.cupclub.utils;

import android.content.Context;

public final class NetworkStateChangeProvider_
    extends NetworkStateChangeProvider
{

    private Context context_;

    private NetworkStateChangeProvider_(Context context) {
        context_ = context;
        init_();
    }

    public static NetworkStateChangeProvider_ getInstance_(Context context) {
        return new NetworkStateChangeProvider_(context);
    }

    private void init_() {
        context = context_;
        initReceiver();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
