package com.talronor.cupclub.utils.views.loggerdialog;

import org.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app log of the challenge search, shown by LoggerDialog. A singleton, so every bean that
 * injects it writes to the same log.
 */
@EBean(scope = EBean.Scope.Singleton)
public class Logger {

    private final List<String> messages = new ArrayList<>();
    private Listener listener;

    /**
     * May be called from any thread; the listener hears the message on that thread.
     */
    public void addMessage(String message) {
        Listener currentListener;
        synchronized (messages) {
            messages.add(message);
            currentListener = listener;
        }
        if (currentListener != null) {
            currentListener.onMessageAdded(message);
        }
    }

    /**
     * A copy of the messages added so far, oldest first.
     */
    public List<String> getMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    /**
     * Only one listener is held; null removes it.
     */
    public void setListener(Listener listener) {
        synchronized (messages) {
            this.listener = listener;
        }
    }

    public interface Listener {
        void onMessageAdded(String message);
    }
}
