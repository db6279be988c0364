/*
 * Runs the sign-in screen and passes each user action to a presenter, which calls back through the
 * SignInView methods to show errors, toggle the loading indicator and navigate. Views and beans
 * are injected by AndroidAnnotations before start runs. start wires validation on edit finish,
 * attaches this activity to the presenter and lets the presenter decide whether to skip straight
 * to the main screen. Each touch goes through a click helper before normal dispatch. Opening the
 * main screen clears the task, detaches the view and finishes this activity.
 */
package com.talronor.cupclub.signin;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.forgotpassword.ForgotPasswordActivity_;
import com.talronor.cupclub.signup.SignUpActivity_;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.ClickHelper;
import com.talronor.cupclub.utils.views.EditTextLayout;
import com.talronor.cupclub.utils.views.LoadingIndicatorView;
import com.talronor.proxyapi.authentication.AuthenticatorService;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@EActivity(R.layout.activity_signin)
public class SignInActivity extends AppCompatActivity implements SignInContract.SignInView {

    @ViewById(R.id.login_et)
    EditTextLayout loginET;

    @ViewById(R.id.pass_et)
    EditTextLayout passET;

    @ViewById(R.id.loading_indicator)
    LoadingIndicatorView loadingIndicator;

    @ViewById(R.id.login_container)
    LinearLayout loginContainer;

    /**
     * Receives each touch event from dispatchTouchEvent before the activity dispatches it
     * normally.
     */
    @Bean(ClickHelper.class)
    ClickHelper clickHelper;

    /**
     * Injected as SignInPresenter; it holds a reference to this activity from attachView in start
     * until detachView in startMainActivity.
     */
    @Bean(SignInPresenter.class)
    SignInContract.Presenter presenter;

    @Click(R.id.signIn_btn)
    void signInBtnClicked() {
        // Validation and the network request both happen in the presenter, so the raw text of both
        // fields is passed unchecked.
        presenter.signIn(loginET.getString(), passET.getString());
    }

    @Click(R.id.forgotPass_tv)
    void forgotPassClicked() {
        presenter.forgotPass();
    }

    @Click(R.id.signInFB_tv)
    void signInWithFBClicked() {
        presenter.signInWithFB();
    }

    @Click(R.id.register_btn)
    void registerClicked() {
        presenter.register();
    }

    @Click(R.id.debugSignIn_tv)
    void debugSignIn() {
        // Only in debug builds does this store a token from resources, marked as remembered, and
        // open the main screen, bypassing the presenter and the network; in other builds the click
        // does nothing.
        if (BuildFlavorHelper.onlyDebugMode()) {
            AuthenticatorService authenticatorService = new AuthenticatorService();
            authenticatorService.saveToken(this, getString(R.string.debug_token), true);

            startMainActivity();
        }
    }

    @AfterViews
    void start() {
        // Debug builds prefill both fields with credentials taken from resources.
        if (BuildFlavorHelper.onlyDebugMode()) {
            loginET.setText(R.string.debug_login);
            passET.setText(R.string.debug_pass);
        }

        // Validates the login as soon as editing finishes, using the same presenter rule that
        // signIn applies, so an error shows before the button is pressed.
        loginET.setOnEditFinishListener(() -> {
            if (loginET != null) {
                loginET.showValResult(presenter.validateLogin(loginET.getString()));
            }
        });

        passET.setOnEditFinishListener(() -> {
            if (passET != null) {
                passET.showValResult(presenter.validatePass(passET.getString()));
            }
        });
        // attachView must come before start, because start may call startMainActivity on the view
        // when a remembered token exists.
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that Calligraphy can apply its fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        clickHelper.setDispatchTouchEventInActivity(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void startMainActivity() {
        // NEW_TASK together with CLEAR_TASK removes this activity and everything beneath it, so
        // pressing Back on the main screen does not return here.
        MainActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start();

        // Must follow the start call directly to replace the default animation for this
        // transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Clears the presenter's reference before finishing, which is why the presenter's loading
        // callback checks the view for null.
        presenter.detachView();
        finish();
    }

    @Override
    public void startForgotPasswordActivity() {
        // Passes the current login text to the forgot-password screen so the email need not be
        // typed again.
        ForgotPasswordActivity_.intent(this)
                .initEmail(loginET.getString())
                .start();
    }

    /**
     * The annotation moves calls made from other threads onto the main thread, such as the
     * presenter's doOnSubscribe and doOnTerminate callbacks, which run on the io thread.
     */
    @Override
    @UiThread
    public void setLoadingIndicatorVisible(boolean visible) {
        if (visible) {
            loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void startSignUpActivity() {
        SignUpActivity_.intent(this)
                .start();
    }

    @Override
    public void showMsg(String msg) {
        // The snackbar is anchored to the login container, so messages can only appear after the
        // views are injected.
        Snackbar.make(loginContainer, msg, Snackbar.LENGTH_SHORT).show();

    }

    /**
     * Overload that takes a string resource; the error methods below use it, and it is not part of
     * SignInView.
     */
    public void showMsg(@StringRes int strId) {
        Snackbar.make(loginContainer, strId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showCommonError() {
        showMsg(R.string.error_common);
    }

    @Override
    public void showInvalidLoginOrPassError() {
        showMsg(R.string.error_invalid_login_or_pass);
    }

    @Override
    public void showLoginValidationResult(int result) {
        // result is a ValidationHelper code from the presenter, and the field decides how to
        // display it.
        loginET.showValResult(result);
    }

    @Override
    public void showPassValidationResult(int result) {
        passET.showValResult(result);
    }

    @Override
    public void showNoInternetConnectionError() {
        showMsg(R.string.error_no_internet_connection);
    }
}
