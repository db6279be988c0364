/*
 * Holds the sign-up form state across the three steps and decides when the screen moves on. The
 * setX methods check one field as the user types and store it only when ValidationHelper returns
 * OK. The validateXStep methods check a whole step, store all its fields only when every code is
 * OK, and tell the view to show the next step. The last step ends in register(), which sends the
 * stored values and, on a usable token, saves it and the profile and opens the main screen.
 */
package com.talronor.cupclub.signup;

import android.content.Context;
import android.text.TextUtils;

import com.talronor.cupclub.profile.ProfileProvider;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.nationality.Nationality;
import com.talronor.proxyapi.authentication.AuthenticatorService;
import com.talronor.proxyapi.data.request.RegisterRequest;
import com.talronor.proxyapi.data.response.Avatar;
import com.talronor.proxyapi.data.response.TokenResponse;
import com.talronor.proxyapi.utils.ValidationHelper;

import java.util.Locale;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps what each sign-up step accepted, so a step shown again starts with it. view is null until
 * attachView() and again after detachView().
 */
@EBean
class SignUpPresenter implements SignUpContract.Presenter {
    public static final String TAG = SignUpPresenter.class.getSimpleName();

    @RootContext
    Context context;

    @Bean
    AuthenticatorService authenticatorService;

    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;

    private SignUpContract.View view;

    /**
     * A field keeps its last valid value. Country starts as the device locale's display country,
     * as in the profile editor.
     */
    private String email = "", password = "", name = "", place = "", country = Locale.getDefault().getDisplayCountry();
    private int avatar = 0;

    @Override
    public void attachView(SignUpContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void start() {
        if (view != null)
            view.showSecurityStep(email, password);
    }

    @Override
    public int setEmail(String email) {
        int result = ValidationHelper.validateEmailField(email, true);
        if (result == ValidationHelper.OK)
            this.email = email;
        return result;
    }

    @Override
    public int setPassword(String password) {
        int result = ValidationHelper.validatePassword8chars1digit(password, true);
        if (result == ValidationHelper.OK)
            this.password = password;
        return result;
    }

    @Override
    public int setPasswordConfirmation(String confirmPass) {
        // Compares against the last accepted password.
        return ValidationHelper.validatePassConfirmationField(password, confirmPass);
    }

    @Override
    public int[] validateSecurityStep(String email, String pass, String confirmPass) {
        // Here the confirmation is checked against the pass argument, whereas
        // setPasswordConfirmation uses the stored password.
        int[] results = new int[]{
                ValidationHelper.validateEmailField(email, true),
                ValidationHelper.validatePassword8chars1digit(pass, true),
                ValidationHelper.validatePassConfirmationField(pass, confirmPass)
        };
        // If any one code fails, none of the three values is stored and the view stays on this
        // step.
        if (ValidationHelper.allResultsOK(results)) {
            this.email = email;
            this.password = pass;
            view.showLocationStep(name, place, country);
        }
        return results;
    }

    @Override
    public int setName(String name) {
        int result = ValidationHelper.validateEmptinessField(name, true);
        if (result == ValidationHelper.OK)
            this.name = name;
        return result;
    }

    @Override
    public int setPlace(String place) {
        int result = ValidationHelper.validateEmptinessField(place, true);
        if (result == ValidationHelper.OK)
            this.place = place;
        return result;
    }

    @Override
    public void setCountry(Nationality nationality) {
        // Taken as given from the Nationality, without the emptiness check that
        // validateLocationStep applies.
        this.country = nationality.getNationalityName();
    }

    @Override
    public int[] validateLocationStep(String name, String place, String country) {
        int[] results = new int[]{
                ValidationHelper.validateEmptinessField(name, true),
                ValidationHelper.validateEmptinessField(place, true),
                ValidationHelper.validateEmptinessField(country, true)
        };
        // On success the stored avatar position also goes to the avatar step, so returning there
        // through changeUsername keeps the earlier choice.
        if (ValidationHelper.allResultsOK(results)) {
            this.name = name;
            this.place = place;
            this.country = country;
            // The name becomes the nickname of the last step.
            view.showAvatarStep(name, avatar);
        }
        return results;
    }

    @Override
    public void setAvatar(int position) {
        // Stored without checks; the position is turned into an avatar name only in register().
        avatar = position;
    }

    @Override
    public void changeUsername() {
        // Reopens the location step with the stored values; the nickname typed in the avatar step
        // is not kept, since no method stores it.
        if (view != null)
            view.showLocationStep(name, place, country);
    }

    @Override
    public int[] validateAvatarStep(String nickname, int avatar) {
        int[] results = new int[]{
                ValidationHelper.validateEmptinessField(nickname, true)
        };
        if (ValidationHelper.allResultsOK(results)) {
            // Stored before register() so the request built there uses this position.
            this.avatar = avatar;
            register();
        }
        return results;
    }

    /**
     * Registers the account and, with the token it returns, signs in as the sign-in screen does.
     */
    private void register() {
        // Without a connection the error shows and no request starts, so the loading indicator
        // never appears.
        if (!AuthenticatorService.isConnectionAvailable(context)) {
            view.showNoInternetConnectionError();
            return;
        }

        // The avatar name is one-based: position 0 becomes "avatar_1".
        RegisterRequest request = new RegisterRequest(email, password, name, place, country,
                new Avatar("avatar_" + (avatar + 1), "default"));

        authenticatorService.getAuthenticateMeService()
                .register(request)
                .doOnSubscribe(() -> view.setLoadingIndicatorVisible(true))
                .doOnTerminate(() -> view.setLoadingIndicatorVisible(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TokenResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showCommonError();
                        // The stack trace is printed only in debug builds; the user sees the same
                        // generic error either way.
                        if (BuildFlavorHelper.onlyDebugMode()) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(TokenResponse tokenResponse) {
                        // A response without a token, or with an error, leaves the user on this
                        // step.
                        if (tokenResponse == null || !TextUtils.isEmpty(tokenResponse.getError())
                                || TextUtils.isEmpty(tokenResponse.getToken())) {
                            view.showCommonError();
                            return;
                        }
                        // The token and the profile are both stored before the main screen opens.
                        authenticatorService.saveToken(context, tokenResponse.getToken(), true);
                        profileProvider.saveRealmProfile(tokenResponse);
                        view.startMainActivity();
                    }
                });
    }

}
