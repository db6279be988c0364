/*
 * Shows the details challenge screen and converts between on-screen pixels and image pixels. Taps
 * are divided by the ratio of view width to intrinsic image width before going to the presenter.
 * Markers from the presenter are multiplied by the same ratio before they are drawn.
 */
package com.talronor.cupclub.challenges.details;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.common.ChallengeCommonFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_details_challenge)
public class DetailsChallengeFragment extends ChallengeCommonFragment implements DetailsChallengeContract.View, DetailsChallengeImageView.DetailsChallengeImageClicksListener {

    @ViewById(R.id.details_challenge_image_view)
    DetailsChallengeImageView detailsChallengeImageView;

    @Bean(DetailsChallengePresenter.class)
    DetailsChallengeContract.Presenter presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached here and detached in onDestroyView, so the presenter holds this view only while
        // it exists.
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @AfterViews
    void initChallengeManager() {
        presenter.start();
    }

    @Override
    public void updateRemainingAttempts(int remainingAttempts) {

    }


    @Override
    public void setImage(Bitmap bitmap) {
        detailsChallengeImageView.setImageBitmap(bitmap);
        // The listener is set only once an image is present, so taps made before setImage are not
        // forwarded.
        detailsChallengeImageView.setClicksListener(this);
    }

    @Override
    public void addMarker(double x, double y, int size, boolean correct) {
        // Requires a drawable to be set. Example: an 800 px view showing a 1600 px image gives a
        // ratio of 0.5, so point (400, 200) with size 60 is drawn at (200, 100) with size 30.
        float ratio = (float) detailsChallengeImageView.getWidth() / detailsChallengeImageView.getDrawable().getIntrinsicWidth();
        detailsChallengeImageView.drawTouchMarker((int) (ratio * x), (int) (ratio * y), (int) (ratio * size), correct);

    }

    @Override
    public void addMarker(double x, double y, boolean correct) {
        // Size is a fifteenth of the view width, for example 60 for a 900 px view, and is then
        // scaled by the ratio.
        addMarker(x, y, detailsChallengeImageView.getWidth() / 15, correct);
    }

    @Override
    public void onImageTouched(int x, int y) {
        // Reverse of addMarker's scaling: with a ratio of 0.5, a tap at (200, 100) reaches the
        // presenter as (400.0, 200.0).
        float ratio = (float) detailsChallengeImageView.getWidth() / detailsChallengeImageView.getDrawable().getIntrinsicWidth();
        presenter.verifyInput(x / ratio, y / ratio);
    }

}
