/*
 * Receiver subclass that first lets the base onReceive run and then calls onConnectivityAction
 * when the intent's action is the connectivity change. Any other action does nothing more.
 */
package com.talronor.cupclub.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Dispatches each received action to the base class method annotated for it.
 */
public final class NetworkStateBroadcastReceiver_
    extends NetworkStateBroadcastReceiver
{

    public static final String ACTIONS_ON_CONNECTIVITY_ACTION = ConnectivityManager.CONNECTIVITY_ACTION;

    private void init_(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        init_(context);
        super.onReceive(context, intent);
        String action = intent.getAction();
        // The comparison starts from the constant, so an intent with a null action is simply
        // ignored.
        if (ACTIONS_ON_CONNECTIVITY_ACTION.equals(action)) {
            onConnectivityAction(context);
            return;
        }
    }

}
