// Stand-in for the game server's websocket matcher (Java-WebSocket's WebSocketServer), started by
// BackendStub. A player connects to /matcher/matchme/<category> and gets {"status":"WAITING"}
// until a second player asks for the same category; then both get {"status":"MATCHED"} and every
// text frame is relayed to the other player. When one of the two leaves, the other is closed.
package com.talronor.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

class MatcherServer extends WebSocketServer {

    private static final String PATH = "/matcher/matchme/";

    // not the server itself: WebSocketServer.stop() holds that monitor while it waits
    private final Object lock = new Object();
    private final Map<String, WebSocket> waiting = new HashMap<>();
    private final Map<WebSocket, WebSocket> peers = new HashMap<>();
    private volatile Exception failure;

    MatcherServer(InetSocketAddress address) {
        super(address);
    }

    /**
     * Starts the server and waits until it accepts connections; false when it could not listen.
     */
    boolean startAndWait() {
        start();
        for (int i = 0; i < 100 && failure == null; i++) {
            try (Socket probe = new Socket(getAddress().getAddress(), getAddress().getPort())) {
                return true;
            } catch (IOException e) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return false;
    }

    Exception failure() {
        return failure;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String descriptor = handshake.getResourceDescriptor();
        if (!descriptor.startsWith(PATH)) {
            conn.close();
            return;
        }
        String category = descriptor.substring(PATH.length());
        synchronized (lock) {
            WebSocket opponent = waiting.remove(category);
            if (opponent == null || !opponent.isOpen()) {
                waiting.put(category, conn);
                conn.send(status("WAITING", category));
            } else {
                peers.put(conn, opponent);
                peers.put(opponent, conn);
                opponent.send(status("MATCHED", category));
                conn.send(status("MATCHED", category));
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        synchronized (lock) {
            WebSocket peer = peers.get(conn);
            if (peer != null && peer.isOpen()) {
                peer.send(message);
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (lock) {
            waiting.values().remove(conn);
            WebSocket peer = peers.remove(conn);
            if (peer != null) {
                peers.remove(peer);
                peer.close();
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        // without a connection, the server itself failed, e.g. its port was taken
        if (conn == null) {
            failure = ex;
        }
    }

    private static String status(String status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("message", message);
        return json.toString();
    }
}
