/*
 * Carries out sign-in. It validates the credentials, checks connectivity, requests a token on a
 * background thread and reports the outcome to the attached view. The view reference is set by
 * attachView and cleared by detachView. A click counter blocks overlapping attempts and is reset
 * when validation, connectivity, a response or an error ends the attempt.
 */
package com.talronor.cupclub.signin;

import android.content.Context;
import android.text.TextUtils;

import com.talronor.cupclub.profile.ProfileProvider;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.ClickCounter;
import com.talronor.proxyapi.authentication.AuthenticatorService;
import com.talronor.proxyapi.data.response.TokenResponse;
import com.talronor.proxyapi.utils.ValidationHelper;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EBean
class SignInPresenter implements SignInContract.Presenter {
    public static final String TAG = SignInPresenter.class.getSimpleName();

    @RootContext
    Context context;

    @Bean
    AuthenticatorService authenticatorService;

    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;

    @Bean
    ClickCounter clickCounter;

    private SignInContract.SignInView view;

    @Override
    public void start() {
        // A remembered token skips sign-in entirely; otherwise any stored tokens are cleared
        // before the user signs in again.
        if (authenticatorService.shouldTokenBeRememberedAndHasToken(context)) {
            view.startMainActivity();
        } else {
            AuthenticatorService.removeTokens(context);
        }
    }

    @Override
    public void attachView(SignInContract.SignInView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void register() {
        if (view != null) {
            view.startSignUpActivity();
        }
    }

    @Override
    public void forgotPass() {
        if (view != null) {
            view.startForgotPasswordActivity();
        }
    }

    @Override
    public void signIn(String email, String password) {
        // Returns at once while an earlier attempt is still counted as running; this is the one
        // exit that does not reset the counter.
        if (!clickCounter.canStartAction()) {
            return;
        }

        // Both results are shown before either is checked, so both fields display their errors
        // together.
        int emailValidationResult = validateLogin(email);
        view.showLoginValidationResult(emailValidationResult);

        int passValidationResult = validatePass(password);
        view.showPassValidationResult(passValidationResult);

        if (emailValidationResult != ValidationHelper.OK || passValidationResult != ValidationHelper.OK) {
            clickCounter.reset();
            return;
        }

        // Checks connectivity before building the request, so an offline device gets a specific
        // message instead of the generic network error.
        if (!AuthenticatorService.isConnectionAvailable(context)) {
            view.showNoInternetConnectionError();
            clickCounter.reset();
            return;
        }

        // Sends the email and password Base64-encoded as the credential; the request is subscribed
        // on the io thread and its results are delivered on the main thread.
        authenticatorService.getAuthenticateMeService()
                .getBasicToken(AuthenticatorService.encodeBase64(email, password))
                .doOnSubscribe(() -> view.setLoadingIndicatorVisible(true))
                .doOnTerminate(() -> {
                    // Runs on the io thread, after onNext may have detached the view.
                    if (view != null)
                        view.setLoadingIndicatorVisible(false);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TokenResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        clickCounter.reset();
                        // HTTP 400 and 401 are treated as wrong credentials; any other failure,
                        // for example a 500 response or a network exception, shows the generic
                        // error.
                        if (e instanceof HttpException && (((HttpException) e).code() == 400 || ((HttpException) e).code() == 401)) {
                            view.showInvalidLoginOrPassError();
                        } else {
                            view.showCommonError();
                            if (BuildFlavorHelper.onlyDebugMode()) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onNext(TokenResponse tokenResponse) {
                        clickCounter.reset();
                        // A null body or a non-empty error field also counts as bad credentials,
                        // even though the HTTP call succeeded.
                        if (tokenResponse == null || !TextUtils.isEmpty(tokenResponse.getError())) {
                            view.showInvalidLoginOrPassError();
                            return;
                        }
                        // The token is saved as remembered, the profile is stored from the same
                        // response, and then startMainActivity detaches the view.
                        if (!TextUtils.isEmpty(tokenResponse.getToken())) {
                            authenticatorService.saveToken(context, tokenResponse.getToken(), true);
                            profileProvider.saveRealmProfile(tokenResponse);
                            view.startMainActivity();
                        } else {
                            // A response that has neither an error nor a token is treated as a
                            // generic failure.
                            view.showCommonError();
                        }
                    }
                });
    }

    @Override
    public int validateLogin(String email) {
        // The activity's edit-finish listener calls this same method, so validation on edit and on
        // the button always agree.
        return ValidationHelper.validateEmailField(email, true);
    }

    @Override
    public int validatePass(String pass) {
        return ValidationHelper.validatePassword8chars1digit(pass, true);
    }

    @Override
    public void signInWithFB() {
        view.showMsg("SignIn with FB clicked!");
    }

}
