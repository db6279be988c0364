/*
 * Supplies one shared OnBoardProviderImpl, built on the first request.
 */
package com.talronor.cupclub.onboard;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnBoardProviderImpl_
    extends OnBoardProviderImpl
{

    private Context context_;
    private static OnBoardProviderImpl_ instance_;

    private OnBoardProviderImpl_(Context context) {
        context_ = context;
    }

    /**
     * Lazy singleton that keeps the application context, not the caller's context.
     */
    public static OnBoardProviderImpl_ getInstance_(Context context) {
        // Later calls ignore their context argument and return the first instance.
        if (instance_ == null) {
            // No notifier is current while the instance is built, so anything registered during
            // init_ is not attached to a notifier the caller has in place.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new OnBoardProviderImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
