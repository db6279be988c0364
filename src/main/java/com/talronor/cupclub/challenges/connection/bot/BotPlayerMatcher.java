/*
 * Bot-backed matcher that is also its own connection handle. Subscribing to matchPlayers creates a
 * BotConnectionClient whose callbacks emit this object and forward bot replies to handleListener,
 * while sendMessage feeds outgoing JSON into the client.
 */
package com.talronor.cupclub.challenges.connection.bot;

import android.util.Log;

import com.talronor.cupclub.challenges.connection.ConnectionHandle;
import com.talronor.cupclub.challenges.connection.ConnectionMatcher;
import com.talronor.cupclub.utils.views.loggerdialog.Logger;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean
public class BotPlayerMatcher extends ConnectionHandle implements ConnectionMatcher {

    public static final String TAG = BotPlayerMatcher.class.getSimpleName();

    private BotConnectionClient client;

    @Bean
    Logger logger;

    @Override
    public boolean isOpen() {
        // closeConnection nulls the bot but keeps the client, so this turns false without
        // clearResources.
        return client != null && client.getBot() != null;
    }

    @Override
    public void sendMessage(String msg) {
        Log.d(TAG, "sendMessage: " + msg);
        // Messages sent while closed are dropped after logging.
        if (isOpen()) client.onMessageReceived(msg);
    }

    @Override
    public void closeConnection() {
        if (client != null) client.close();
    }

    @Override
    public Observable<ConnectionHandle> matchPlayers(String category) {
        // The body runs on every subscription and replaces client; the handle is emitted and
        // completed inside the client constructor, before client is assigned, so isOpen still
        // reflects the previous client until it returns.
        return Observable.create( subscriber->{
              client = new BotConnectionClient() {
                    @Override
                    void onBotCreated(BotPlayer player) {
                        Log.d(TAG, "onBotCreated: "+player.toString());
                        subscriber.onNext(BotPlayerMatcher.this);
                        subscriber.onCompleted();
                    }

                    @Override
                    void onBotMessage(String message) {
                        // Replies arriving before a listener is set are discarded.
                        if (handleListener != null) {
                            Log.d(TAG, "onBotMessage: "+message);
                            handleListener.onMessageReceived(message);
                        }
                    }

                    @Override
                    void onError(Throwable throwable) {
                        if (handleListener != null) {
                            handleListener.onConnectionLost(throwable.getMessage());
                        }
                    }
                };
        });
    }

    @Override
    public void clearResources() {
        // The client is dropped after closing, so later sendMessage calls do nothing.
        closeConnection();
        client = null;
    }

}
