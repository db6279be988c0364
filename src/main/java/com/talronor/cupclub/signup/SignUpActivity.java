/*
 * Hosts the sign-up flow in one container whose content changes step by step. The SignUpActivity_
 * subclass injects the views and the presenter and then calls start(). Each showXStep method
 * builds its step fragment from the values the presenter kept and slides it in. The activity ends
 * by opening the main screen and detaching from the presenter.
 */
package com.talronor.cupclub.signup;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.LoadingIndicatorView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Three-step sign-up: security, location, avatar. The presenter picks the step, and each step
 * fragment gets the presenter through setPresenter.
 */
@EActivity(R.layout.activity_signup)
public class SignUpActivity extends AppCompatActivity implements SignUpContract.View {

    @ViewById(R.id.signup_container)
    FrameLayout container;

    @ViewById(R.id.loading_indicator)
    LoadingIndicatorView loadingIndicator;

    @Bean(SignUpPresenter.class)
    SignUpContract.Presenter presenter;

    @AfterViews
    void start() {
        // attachView must come first, because the presenter's start() shows the security step only
        // when a view is attached and does nothing otherwise.
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void showSecurityStep(String email, String pass) {
        SecuritySignUpFragment fragment = SecuritySignUpFragment_.builder()
                .initialEmail(email)
                .initialPass(pass)
                .build();
        // The presenter is handed to the fragment before the transaction is committed.
        fragment.setPresenter(presenter);
        showFragment(fragment);
    }

    @Override
    public void showLocationStep(String name, String place, String country) {
        LocationSignUpFragment fragment = LocationSignUpFragment_.builder()
                .initialName(name)
                .initialPlace(place)
                .initialCountry(country)
                .build();
        fragment.setPresenter(presenter);
        showFragment(fragment);
    }

    @Override
    public void showAvatarStep(String nickname, int avatar) {
        AvatarSignUpFragment fragment = AvatarSignUpFragment_.builder()
                .initialNickname(nickname)
                .initialAvatar(avatar)
                .build();
        fragment.setPresenter(presenter);
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        // The step fragment that asked for this still shows its validation results, so the
        // replace is committed, not executed at once.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .replace(R.id.signup_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    @UiThread
    public void setLoadingIndicatorVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden indicator takes up no layout space.
        loadingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCommonError() {
        // Both error messages are short Snackbars anchored to the step container, which must
        // already be bound by view injection.
        Snackbar.make(container, R.string.error_common, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showNoInternetConnectionError() {
        Snackbar.make(container, R.string.error_no_internet_connection, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void startMainActivity() {
        // NEW_TASK together with CLEAR_TASK also drops the sign-in screen below this one.
        MainActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start();

        // Called right after the start so the new activity slides in with the same animations as
        // the step changes.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Detaching before finish leaves the presenter with no reference to this finishing
        // activity.
        presenter.detachView();
        finish();
    }
}
