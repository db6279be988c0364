/*
 * Finds an opponent for the player over a WebSocket and then serves as the connection handle for
 * the matched game. matchPlayers first closes any earlier socket, waits until isClosedSubject
 * reports true, and then opens a new socket for the category once the caller subscribes. Server
 * messages with a MATCHED status emit this object, NO_OPPONENT fails the match, and any other
 * message goes to handleListener. The socket callbacks and close() share isClosedSubject and
 * closeWhenOpen, so one socket is shut down before the next one connects. initSubjects must run
 * before any other call.
 */
package com.talronor.cupclub.challenges.connection.websocket;

import android.util.Log;

import com.talronor.cupclub.Config;
import com.talronor.cupclub.challenges.ErrorType;
import com.talronor.cupclub.challenges.connection.ConnectionHandle;
import com.talronor.cupclub.challenges.connection.ConnectionMatcher;
import com.talronor.cupclub.challenges.connection.SocketMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.java_websocket.client.DefaultSSLWebSocketClientFactory;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@EBean
public class WebSocketPlayerMatcher extends ConnectionHandle implements ConnectionMatcher {

    private static final String TAG = WebSocketPlayerMatcher.class.getSimpleName();
    /**
     * Values compared with SocketMessage.getStatus(); only MATCHED and NO_OPPONENT are consumed in
     * handleMessageIfStatus, so any other status reaches the listener.
     */
    private static final String NO_OPPONENT_MESSAGE = "NO_OPPONENT";
    private static final String MATCHED_MESSAGE = "MATCHED";
    private static final String WAITING_MESSAGE = "WAITING";

    private WebSocketClient client;
    /**
     * Replaced for each match; it yields this handle at most once, on MATCHED.
     */
    private Subject<ConnectionHandle, ConnectionHandle> connectionHandleSubject;
    /**
     * A BehaviorSubject, so close() callers get the latest open or closed state at once instead of
     * waiting for a change.
     */
    private Subject<Boolean, Boolean> isClosedSubject;
    /**
     * Written by the caller and read in onOpen, which runs on the socket's thread, so it is
     * volatile.
     */
    private volatile boolean closeWhenOpen;
    private Gson gson = new Gson();

    WebSocketPlayerMatcher() {}

    /**
     * Starts in the closed state, so the first matchPlayers passes the filter immediately and
     * connects without waiting.
     */
    @AfterInject
    void initSubjects(){
        connectionHandleSubject = PublishSubject.create();
        isClosedSubject = BehaviorSubject.create();
        isClosedSubject.onNext(true);
    }

    @Override
    public Observable<ConnectionHandle> matchPlayers(String category) {
        // Only the first true is used (take(1)), so a later close of the new socket cannot start
        // another connection. For example, with an open socket, close() calls client.close(),
        // onClose pushes true, and flatMap then subscribes to the new handle observable.
        return close().filter(aBoolean -> aBoolean)
                .take(1)
                .flatMap(aBoolean -> createConnectionHandleObservable(createWsUri(category)));
    }

    private Observable<ConnectionHandle> createConnectionHandleObservable(URI uri){
        // A fresh subject for each match, because one that has completed or failed cannot emit
        // again.
        connectionHandleSubject = PublishSubject.create();
        // The socket is created and connected only when subscribed, which flatMap does after the
        // old socket has reported closed.
        return connectionHandleSubject.doOnSubscribe(() -> {
            initWsClient(uri);
            openConnection();
        });
    }

    @Override
    public void clearResources() {
        close();
    }

    private void initWsClient(URI wsUri) {
        Log.d(TAG, "initWsClient: URI: " + wsUri);
        // Cleared so that a close request made for the previous socket does not shut this new one
        // as soon as it opens.
        closeWhenOpen = false;

        client = new WebSocketClient(wsUri, new Draft_17()) {

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                Log.d(TAG, "onOpen: ");
                isClosedSubject.onNext(false);
                // Asked to close while it was connecting: it can only be closed now that it is open.
                if (closeWhenOpen) {
                    close();
                }
            }

            @Override
            public void onMessage(String message) {
                Log.d(TAG, "Received message: " + message);

                // Gives null for text that is not valid JSON; handleMessageIfStatus then returns
                // false and the raw text goes to the listener.
                SocketMessage socketMessage = parseWsMessage(message);
                if(!handleMessageIfStatus(socketMessage)){
                    if(handleListener != null) {
                        handleListener.onMessageReceived(message);
                    }
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.d(TAG, "onClose: " + reason);
                // After onError the next match may have replaced this socket already.
                if (client != this) {
                    return;
                }

                // Fails a match still waiting; after MATCHED the subject has already completed,
                // and the error no longer reaches subscribers.
                connectionHandleSubject.onError(new Throwable(ErrorType.CONNECTION_CLOSED.toString()));
                isClosedSubject.onNext(true);

                if(handleListener != null) {
                    handleListener.onConnectionLost(ErrorType.CONNECTION_CLOSED.toString());
                }
            }

            @Override
            public void onError(Exception ex) {
                Log.e(TAG, "onError: ", ex);

                connectionHandleSubject.onError(new Throwable(ErrorType.CONNECTION_ERROR.toString()));
                isClosedSubject.onNext(true);

                if(handleListener != null) {
                    handleListener.onConnectionLost(ErrorType.CONNECTION_ERROR.toString());
                }
            }
        };

        //if wss use SSL
        if("wss".equals(wsUri.getScheme())) {
            Log.d(TAG, "initWsClient: SSL connection");
            try {
                // Uses the platform's default TLS context. If it can't be loaded, the client keeps
                // its plain factory.
                SSLContext sslContext = SSLContext.getDefault();
                client.setWebSocketFactory(new DefaultSSLWebSocketClientFactory(sslContext));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isOpen() {
        return client != null && client.getConnection().isOpen();
    }

    @Override
    public void closeConnection() {
        clearResources();
    }

    @Override
    public void sendMessage(final String message) {
        Log.d(TAG, "Sending message: " + message);
        // When no socket exists or it is not open, the message is dropped and only logged.
        if(client != null && client.getConnection().isOpen()) {
            client.send(message);
        } else {
            Log.d(TAG, "sendMessage: connection closed");
        }
    }

    /**
     * Returns true when the status was consumed. For example, {"status":"MATCHED"} emits this
     * handle and completes the subject, NO_OPPONENT fails it with OPPONENT_NOT_FOUND, and a null
     * message or any other status returns false.
     */
    private boolean handleMessageIfStatus(SocketMessage socketMessage){
        if(socketMessage != null && socketMessage.getStatus() != null) {
            switch (socketMessage.getStatus()){
                case MATCHED_MESSAGE:
                    connectionHandleSubject.onNext(this);
                    connectionHandleSubject.onCompleted();
                    return true;
                case NO_OPPONENT_MESSAGE:
                    connectionHandleSubject.onError(new Throwable(ErrorType.OPPONENT_NOT_FOUND.toString()));
                    return true;
            }
        }
        return false;
    }


    private void openConnection(){
        if(client != null) {
            // Not closed from here on, so a match asked for while this socket connects waits for it.
            isClosedSubject.onNext(false);
            // connect() returns at once; the outcome arrives later in onOpen, onError or onClose.
            client.connect();
        } else {
            Log.d(TAG, "openConnection: Client not initialized.");
        }
    }

    private Observable<Boolean> close(){
        Log.d(TAG, "close: ");
        // If already closed, the returned subject replays true at once. Otherwise true arrives
        // later from onClose or onError; a socket still connecting is closed once open (onOpen).
        closeWhenOpen = true;
        if(isOpen()) {
            client.close();
        }
        return isClosedSubject;
    }

    /**
     * The category name is appended to the matcher URL unencoded. On a syntax error the method
     * logs it and returns null.
     */
    private URI createWsUri(String categoryName){
        URI uri = null;
        try {
            uri = new URI(Config.getMatcherUrl() + categoryName);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Returns null when Gson rejects the text; a valid message without a status field yields an
     * object whose getStatus() is null.
     */
    private SocketMessage parseWsMessage(String message){
        SocketMessage socketMessage = null;
        try {
            socketMessage = gson.fromJson(message, SocketMessage.class);
        } catch (JsonSyntaxException ex){
            Log.d(TAG, "parseWsMessage: " + ex.getMessage());
        }
        return socketMessage;
    }
}
