/*
 * Pairs the password-reset screen with its presenter: the view draws the prompt or the
 * confirmation, or closes, and the presenter validates and acts.
 */
package com.talronor.cupclub.forgotpassword;

interface ForgotPasswordContract {

    interface View {
        void showEmailPrompt();
        void showEmailSentConfirmation(String email);
        void close();
    }

    interface Presenter {
        void attachView(View view);
        void detachView();

        void start();
        int validateEmail(String email);
        void performAction();
    }
}
