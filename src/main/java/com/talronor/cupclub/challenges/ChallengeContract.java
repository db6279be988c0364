/*
 * Declares the contracts between a challenge screen and its presenter. A presenter is bound to one
 * view type and is driven by start, attachView and detachView. The view shows avatars, names,
 * points, titles, result and error messages, and swaps fragments. Because BaseView extends
 * TimerView, every challenge view also handles the countdown.
 */
package com.talronor.cupclub.challenges;

import android.graphics.drawable.Drawable;
import android.support.annotation.PluralsRes;
import android.support.v4.app.Fragment;

public interface ChallengeContract {

    interface BasePresenter<T extends ChallengeContract.BaseView> {

        void start();

        void attachView(T view);

        void detachView();
    }

    interface BaseView extends ChallengeContract.TimerView {

        void switchFragment(Fragment fragment);

        void setOpponentAvatar(Drawable drawable);

        void setPlayerAvatar(Drawable drawable);

        void setOpponentPoints(int points);

        void setPlayerPoints(int points);

        void setTitle(String title);

        void setOpponentName(String name);

        void cancelTimerWithText(int stringResId);

        void showSuccessInfo(int totalPoints, long currentPoints);

        void showDrawInfo(int totalPoints, long currentPoints);

        void showFailureInfo(int totalPoints, long currentPoints);

        void showPendingInfo();

        void showError(String errorMessage);

        int getCommonViewHeight();

        int getCommonViewWidth();

    }

    interface TimerView {

        /**
         * type is a plurals resource id, used to choose the wording that matches time.
         */
        void setTimer(int time, @PluralsRes int type);

        void hideTimer();

        void updateTimer(long timeLeft);

    }
}
