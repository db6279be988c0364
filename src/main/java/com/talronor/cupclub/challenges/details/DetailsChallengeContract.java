/*
 * Defines the details challenge's presenter and view pair. The presenter takes a tapped point
 * through verifyInput, and the view shows attempts left, the image, and correct or wrong markers
 * at a point.
 */
package com.talronor.cupclub.challenges.details;

import android.graphics.Bitmap;

import com.talronor.cupclub.challenges.ChallengeContract;

public interface DetailsChallengeContract {

    interface Presenter extends ChallengeContract.BasePresenter<View> {

        void verifyInput(double x, double y);
    }

    interface View extends ChallengeContract.BaseView {

        void updateRemainingAttempts(int remainingAttempts);

        void setImage(Bitmap bitmap);

        void addMarker(double x, double y, int size, boolean correct);

        void addMarker(double x, double y, boolean correct);

    }
}
