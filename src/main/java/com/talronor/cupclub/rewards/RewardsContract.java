/*
 * Defines both sides of the rewards screen: a presenter that is attached to a view, initialised
 * and later detached, and a view that switches between list, progress and error states and sets
 * the text of its error message.
 */
package com.talronor.cupclub.rewards;

import com.talronor.cupclub.data.realm.objects.RealmReward;

import io.realm.RealmList;

interface RewardsContract {
    interface Presenter<T extends View> {
        void attachView(T view);

        void detachedView(T view);

        void init();
    }

    interface View {
        void showRecycler();

        void showProgressBar();

        void showErrorMessage();

        void setAdapter(RealmList<RealmReward> rewardList);

        void setErrorTextNoInternet();

        void setErrorTextApi();

        void setErrorTextCommon();

        void setNoContentFoundText();
    }
}
