/*
 * Receives connectivity broadcasts and republishes each one as a Boolean on an Rx stream. On every
 * CONNECTIVITY_ACTION it checks the active network and emits whether one is connected or
 * connecting. Subscribers read the stream through getNetworkConnectivityObservable.
 */
package com.talronor.cupclub.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.androidannotations.annotations.EReceiver;
import org.androidannotations.annotations.ReceiverAction;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@EReceiver
public class NetworkStateBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = NetworkStateBroadcastReceiver.class.getSimpleName();

    /**
     * A PublishSubject emits only to those subscribed at the time and replays nothing, so a new
     * subscriber gets no value until the next broadcast.
     */
    private Subject<Boolean, Boolean> connSubject = PublishSubject.create();

    @ReceiverAction(actions = ConnectivityManager.CONNECTIVITY_ACTION)
    protected void onConnectivityAction(Context context) {
        Log.d(TAG, "onConnectivityAction: ");
        connSubject.onNext(isConnAvailable(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // actions are dispatched by the generated subclass
    }

    public static boolean isConnAvailable(Context context) {
        Log.d(TAG, "isConnAvailable: ");
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. A network that is still
        // connecting counts as available.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public Observable<Boolean> getNetworkConnectivityObservable() {
        return connSubject;
    }
}
