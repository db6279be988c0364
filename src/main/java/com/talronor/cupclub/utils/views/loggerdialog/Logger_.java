/*
 * Keeps one shared Logger in a static field, built on first request with the application context,
 * so a passed activity is not held by that field.
 */
package com.talronor.cupclub.utils.views.loggerdialog;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Logger_
    extends Logger
{

    private static Logger_ instance_;
    private Context context_;

    private Logger_(Context context) {
        context_ = context;
    }

    /**
     * The first call builds the single instance; later calls ignore their context argument.
     */
    public static Logger_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is cleared while the bean is built and then restored.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new Logger_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
