/*
 * Wraps a Bluetooth socket connector so that it acts as both the player matcher and the connection
 * handle. matchPlayers returns a lazy Observable. Each subscription builds a new connector in the
 * shared client field. Once connected, it emits this matcher and completes. Incoming messages and
 * failures go to handleListener rather than to the subscriber. sendMessage, isOpen and
 * closeConnection all act on that same client field, so they do nothing useful until a
 * subscription has connected.
 */
package com.talronor.cupclub.challenges.connection.btsocket;

import android.content.Context;
import android.util.Log;

import com.talronor.cupclub.challenges.connection.ConnectionHandle;
import com.talronor.cupclub.challenges.connection.ConnectionMatcher;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.Subscriber;

@EBean
public class BtSocketMatcher extends ConnectionHandle implements ConnectionMatcher
{
    public static final String TAG = BtSocketMatcher.class.getSimpleName();

    @RootContext
    Context context;

    /**
     * Stays null until the Observable from matchPlayers is subscribed, and each subscription
     * overwrites it with a new connector.
     */
    private BtSocketConnector client;

    public BtSocketMatcher()
    {

    }

    @Override
    public boolean isOpen()
    {
        return client != null && client.isConnected();
    }

    @Override
    public void sendMessage(String msg)
    {
        // When no connected client exists, the message is dropped rather than queued.
        if(client != null && client.isConnected())
        {
            client.send(msg);
        }
    }

    @Override
    public void closeConnection()
    {
        if(client != null)
        {
            client.close();
        }
    }

    @Override
    public Observable<ConnectionHandle> matchPlayers(final String tag)
    {
        // Observable.create defers all work, so no connector exists until something subscribes.
        return Observable.create(
                subscriber -> {
                    Log.d(TAG, "matchPlayers: create client");
                    client = new BtSocketConnector(context)
                    {
                        @Override
                        void onConnected()
                        {
                            Log.d(TAG, "onConnected: ");
                            // The matcher itself is emitted as the handle, so later calls go
                            // through the client field set above.
                            subscriber.onNext(BtSocketMatcher.this);
                            subscriber.onCompleted();
                        }

                        @Override
                        void onMessage(String msg)
                        {
                            Log.d(TAG, "onMessage: " + msg);
                            if (handleListener != null)
                            {
                                handleListener.onMessageReceived(msg);
                            }
                        }

                        @Override
                        void onPlayerFound(String player)
                        {
                            Log.d(TAG, "onPlayerFound: " + player);
                        }

                        // Failures are reported only to handleListener as message text, not
                        // through subscriber.onError.
                        @Override
                        void onError(Throwable throwable)
                        {
                            Log.e(TAG, "onError: " + throwable.getMessage(), throwable);
                            if (handleListener != null)
                            {
                                handleListener.onConnectionLost(throwable.getMessage());
                            }
                        }
                    };
                }
        );
    }

    /**
     * Does the same as closeConnection: it closes the client but leaves the field set.
     */
    @Override
    public void clearResources()
    {
        if (client != null)
        {
            client.close();
        }
    }
}
