/*
 * Splits the success-story screen into two parts. The view switches between list, progress bar and
 * error message and sets the error texts; the presenter loads the data and tells the view which
 * state to show.
 */
package com.talronor.cupclub.successstory;

import com.talronor.cupclub.data.realm.objects.RealmSuccess;

import io.realm.RealmList;

interface SuccessStoryContract {
    interface View {
        void setAdapter(RealmList<RealmSuccess> realmSuccess);

        void showRecycler();

        void showProgressBar();

        void showErrorMessage();

        void setErrorTextNoInternet();

        void setErrorTextApi();

        void setErrorTextCommon();

        void setNoContentFoundText();
    }

    interface Presenter<T extends SuccessStoryContract.View> {
        void attachView(T view);

        void detachedView(T view);

        void init();
    }
}
