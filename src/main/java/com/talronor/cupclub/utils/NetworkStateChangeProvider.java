/*
 * Exposes connectivity changes as an observable whose subscriptions drive the broadcast receiver.
 * Subscribing registers the receiver on the root context, and unsubscribing unregisters it.
 * isOnline answers with the current state directly, without the receiver.
 */
package com.talronor.cupclub.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;

@EBean
public class NetworkStateChangeProvider {

    @RootContext
    Context context;

    private NetworkStateBroadcastReceiver networkStateReceiver;

    private static final String TAG = NetworkStateChangeProvider.class.getSimpleName();

    /**
     * Runs after the context is injected. It must run before getNetworkStateChanges, which would
     * otherwise read a null receiver.
     */
    @AfterInject
    void initReceiver() {
        networkStateReceiver = new NetworkStateBroadcastReceiver_();
    }

    public boolean isOnline() {
        return NetworkStateBroadcastReceiver.isConnAvailable(context);
    }

    public Observable<Boolean> getNetworkStateChanges() {
        // Emits only on later broadcasts, not the current state, so callers that need a starting
        // value should call isOnline first.
        return networkStateReceiver.getNetworkConnectivityObservable()
                .doOnSubscribe(() -> registerReceiver())
                .doOnUnsubscribe(() -> unregisterReceiver());
    }

    final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkStateReceiver, intentFilter);
    }

    final void unregisterReceiver() {
        context.unregisterReceiver(networkStateReceiver);
    }


}
