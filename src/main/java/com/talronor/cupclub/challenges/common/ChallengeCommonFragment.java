/*
 * A base fragment for challenge screens that forwards every BaseView call to the activity hosting
 * it. The host is captured in onAttach, after checking that it implements BaseView, and released
 * in onDetach. Subclasses can therefore drive the shared title, score, avatar, timer and result
 * displays as if they owned them. The forwarding methods are only valid between attach and detach.
 */
package com.talronor.cupclub.challenges.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.PluralsRes;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.talronor.cupclub.challenges.ChallengeContract;

public class ChallengeCommonFragment extends Fragment implements ChallengeContract.BaseView {
    private static final String TAG = ChallengeCommonFragment.class.getSimpleName();

    /**
     * Host activity set in onAttach and cleared in onDetach; every forwarding method dereferences
     * it without a null check.
     */
    private ChallengeContract.BaseView supervisorView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
        // Fails at attach time with a message naming the required interface, instead of a bare
        // cast failure on the next line.
        if (!(context instanceof ChallengeContract.BaseView)) {
            throw new ClassCastException("Your activity must implement " +
                    ChallengeContract.BaseView.class.getSimpleName() + " interface.");
        }
        supervisorView = (ChallengeContract.BaseView) context;
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach");
        // Cleared before super.onDetach so the fragment stops holding the activity once it is
        // detached.
        supervisorView = null;
        super.onDetach();
    }

    @Override
    public void switchFragment(Fragment fragment) {
        supervisorView.switchFragment(fragment);
    }

    @Override
    public void cancelTimerWithText(int text) {
        supervisorView.cancelTimerWithText(text);
    }

    @Override
    public void setTitle(String title) {
        supervisorView.setTitle(title);
    }

    @Override
    public void setPlayerPoints(int points) {
        supervisorView.setPlayerPoints(points);
    }

    @Override
    public void setOpponentPoints(int points) {
        supervisorView.setOpponentPoints(points);
    }

    @Override
    public void setPlayerAvatar(Drawable avatar) {
        supervisorView.setPlayerAvatar(avatar);
    }

    @Override
    public void setOpponentAvatar(Drawable avatar) {
        supervisorView.setOpponentAvatar(avatar);
    }

    @Override
    public void setOpponentName(String name) {
        supervisorView.setOpponentName(name);
    }

    @Override
    public void showSuccessInfo(int pointsGain, long totalPointsBalance) {
        supervisorView.showSuccessInfo(pointsGain, totalPointsBalance);
    }

    @Override
    public void showFailureInfo(int pointsGain, long totalPointsBalance) {
        supervisorView.showFailureInfo(pointsGain, totalPointsBalance);
    }

    @Override
    public void showPendingInfo() {
        supervisorView.showPendingInfo();
    }

    @Override
    public void showDrawInfo(int pointsGain, long totalPointsBalance) {
        supervisorView.showDrawInfo(pointsGain, totalPointsBalance);
    }

    @Override
    public void showError(String text) {
        supervisorView.showError(text);
    }

    @Override
    public void setTimer(int duration, @PluralsRes int subtitle) {
        supervisorView.setTimer(duration, subtitle);
    }

    @Override
    public void updateTimer(long emittedSecond) {
        supervisorView.updateTimer(emittedSecond);
    }

    @Override
    public void hideTimer() {
        supervisorView.hideTimer();
    }

    /**
     * Both size getters return the host's values unchanged.
     */
    @Override
    public int getCommonViewHeight() {
        return supervisorView.getCommonViewHeight();
    }

    @Override
    public int getCommonViewWidth() {
        return supervisorView.getCommonViewWidth();
    }
}
