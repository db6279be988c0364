/*
 * Sets out the two-way contract between the sign-in screen and its presenter: the Presenter
 * receives user actions and validation requests, and the SignInView receives display and
 * navigation commands.
 */
package com.talronor.cupclub.signin;

interface SignInContract {
    interface Presenter {

        void attachView(SignInView view);

        void detachView();

        void start();

        void register();

        void forgotPass();

        void signIn(String email, String password);

        /**
         * Returns a ValidationHelper code; the presenter compares it with ValidationHelper.OK and
         * forwards it to showLoginValidationResult.
         */
        int validateLogin(String email);

        int validatePass(String pass);

        void signInWithFB();

    }

    interface SignInView {

        void showMsg(String msg);

        void showCommonError();

        void showInvalidLoginOrPassError();

        void showNoInternetConnectionError();

        void showLoginValidationResult(int result);

        void showPassValidationResult(int result);

        void startMainActivity();

        void setLoadingIndicatorVisible(boolean show);

        void startForgotPasswordActivity();

        void startSignUpActivity();

    }
}
