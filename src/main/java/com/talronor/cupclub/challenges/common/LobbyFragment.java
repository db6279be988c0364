/*
 * The lobby screen shown before a challenge begins. The presenter is attached in onViewCreated,
 * started once views are bound, and detached in onDestroyView. It fills the screen through the
 * setters. A single press of the start button reports the player as ready and then disables the
 * button. When the presenter calls startGame, control passes to the hosting ChallengeActivity.
 * View binding and argument injection are done by the generated LobbyFragment_ subclass.
 */
package com.talronor.cupclub.challenges.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.ChallengeActivity;
import com.talronor.cupclub.challenges.GameType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_challange_common_start)
public class LobbyFragment extends ChallengeCommonFragment implements LobbyContract.View {

    @FragmentArg
    GameType gameType;

    @ViewById(R.id.challenge_main_container)
    LinearLayout mainContainer;
    @ViewById(R.id.challange_task)
    TextView taskTV;
    @ViewById(R.id.challange_description)
    TextView descriptionTV;
    @ViewById(R.id.challenge_additional_conditions_text)
    TextView additionalDescriptionText;
    @ViewById(R.id.challenge_image)
    ImageView challengeImageView;
    @ViewById(R.id.get_started_btn)
    TextView getStartedButton;
    @Bean(LobbyPresenter.class)
    LobbyContract.Presenter presenter;
    /**
     * Guards getStarted so presenter.playerReady is sent at most once per fragment instance.
     */
    private boolean playerReady;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the generated subclass binds views and calls initPresenter, so the presenter
        // has its view before start().
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @AfterViews
    void initPresenter() {
        presenter.start();
    }

    /**
     * After the first layout pass, reduces the container's bottom margin by half the button's
     * height. For example, a 96 px button takes 48 px off the margin.
     */
    @AfterViews
    void pinButtonToImage() {
        ViewTreeObserver vto = getStartedButton.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = getStartedButton.getViewTreeObserver();
                // Removed first so the margin is adjusted only once; otherwise each later layout
                // pass would subtract again.
                obs.removeOnGlobalLayoutListener(this);

                // Assumes the container sits in a RelativeLayout; any other parent's params would
                // fail this cast.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainContainer.getLayoutParams();
                params.bottomMargin -= getStartedButton.getHeight() / 2;
                mainContainer.setLayoutParams(params);
            }
        });
    }

    @Click(R.id.get_started_btn)
    void getStarted() {
        if (!playerReady) {
            presenter.playerReady();
            playerReady = true;
            // Greys out the button and drops its click listener, so further taps do nothing.
            getStartedButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_rounded_grey_layer));
            getStartedButton.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_secondary_text));
            getStartedButton.setOnClickListener(null);
        }
    }

    @Override
    public void setName(String name) {
        taskTV.setText(name);
    }

    @Override
    public void setDescription(String description) {
        descriptionTV.setText(description);
    }

    @Override
    public void setAdditionalDescription(String description) {
        // The view is shown only when the presenter supplies text for it.
        additionalDescriptionText.setVisibility(View.VISIBLE);
        additionalDescriptionText.setText(description);
    }

    @Override
    public void setImage(Bitmap image) {
        // Made visible again here because hideImage may have set it to GONE.
        challengeImageView.setVisibility(View.VISIBLE);
        challengeImageView.setImageBitmap(image);
    }

    @Override
    public void hideImage() {
        challengeImageView.setVisibility(View.GONE);
    }

    @Override
    public void onOpponentReady() {
    }

    /**
     * Requires the host to be a ChallengeActivity; any other activity makes this cast throw.
     */
    @Override
    public void startGame() {
        ((ChallengeActivity) getActivity()).getStarted();
    }
}
