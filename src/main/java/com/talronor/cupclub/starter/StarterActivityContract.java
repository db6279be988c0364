/*
 * Two-way contract between the first-run presenter, which decides the steps, and the view that
 * shows them.
 */
package com.talronor.cupclub.starter;

import android.support.v4.app.Fragment;

public interface StarterActivityContract {

    interface StarterPresenter {

        void init();
        void attach(StarterView view);
        void detach();
    }

    interface StarterView {

        void showError(int errorStringRes);
        void showLoader(boolean shouldShow);
        void showFragment(Fragment fragment);
        void endStarterActivity();
    }
}
