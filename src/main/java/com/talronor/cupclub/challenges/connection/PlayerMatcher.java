/*
 * Single entry point for finding an opponent: matchPlayers picks one of three injected matchers by
 * ConnectionType and returns that matcher's Observable of connection handles, while close releases
 * whichever of the three reports itself open.
 */
package com.talronor.cupclub.challenges.connection;

import com.talronor.cupclub.challenges.connection.bot.BotPlayerMatcher;
import com.talronor.cupclub.challenges.connection.btsocket.BtSocketMatcher;
import com.talronor.cupclub.challenges.connection.websocket.WebSocketPlayerMatcher;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean
public class PlayerMatcher {

    private static final String TAG = PlayerMatcher.class.getSimpleName();

    @Bean
    WebSocketPlayerMatcher webSocketPlayerMatcher;

    @Bean
    BotPlayerMatcher botPlayerMatcher;

    @Bean
    BtSocketMatcher btSocketMatcher;

    public Observable<ConnectionHandle> matchPlayers(String category, ConnectionType type) {
        return getMatcher(type).matchPlayers(category);
    }

    /**
     * Each matcher is checked on its own, so closing works whatever type was last matched; a
     * matcher whose isOpen is false is left untouched.
     */
    public void close() {
        if (webSocketPlayerMatcher.isOpen()) webSocketPlayerMatcher.clearResources();
        if (botPlayerMatcher.isOpen()) botPlayerMatcher.clearResources();
        if (btSocketMatcher.isOpen()) btSocketMatcher.clearResources();
    }

    private ConnectionMatcher getMatcher(ConnectionType type){
        ConnectionMatcher matcher;
        switch (type) {
            case SOCKET:
                matcher = webSocketPlayerMatcher;
                break;
            case BOT:
                matcher = botPlayerMatcher;
                break;
            case BLUETOOTH:
                matcher = btSocketMatcher;
                break;
            // No current enum constant reaches here; any added type falls back to the web socket
            // matcher.
            default:
                matcher = webSocketPlayerMatcher;
        }
        return matcher;
    }

}
