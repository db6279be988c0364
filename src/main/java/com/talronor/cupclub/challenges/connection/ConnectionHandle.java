/*
 * Base for a two-way text connection: subclasses implement the open check, sending and closing,
 * and push incoming messages and lost connections to the registered HandleListener.
 */
package com.talronor.cupclub.challenges.connection;

public abstract class ConnectionHandle {

    public interface HandleListener {
        void onMessageReceived(String msg);

        void onConnectionLost(String msg);
    }

    protected HandleListener handleListener;

    public void setHandleListener(HandleListener listener) {
        this.handleListener = listener;
    }

    public abstract boolean isOpen();

    public abstract void closeConnection();

    public abstract void sendMessage(String msg);
}
