/*
 * Pairs the tutorial presenter, which saves the tutorial-seen flag, with the view that shows its
 * errors.
 */
package com.talronor.cupclub.tutorial;

interface TutorialContract {

    interface Presenter {
        void attachView(TutorialView view);
        void detachView();

        void saveHasSeen();
    }

    interface TutorialView {
        void showError(Throwable throwable);
    }
}
