package com.talronor.cupclub.signup;

import com.talronor.cupclub.utils.nationality.Nationality;

/**
 * MVP contract between the three-step sign-up screen and its presenter. Each setX and validate*
 * result is a ValidationHelper code, where 0 means valid.
 */
interface SignUpContract {
    interface Presenter {

        void attachView(View view);

        void detachView();

        /**
         * Shows the first step, the security one.
         */
        void start();

        int setEmail(String email);

        int setPassword(String password);

        int setPasswordConfirmation(String confirmPass);

        /**
         * Codes for email, password and confirmation, in that order. All valid moves on to the
         * location step.
         */
        int[] validateSecurityStep(String email, String pass, String confirmPass);

        int setName(String name);

        int setPlace(String place);

        void setCountry(Nationality nationality);

        /**
         * Codes for name, place and country, in that order. All valid moves on to the avatar step.
         */
        int[] validateLocationStep(String name, String place, String country);

        void setAvatar(int position);

        /**
         * The nickname is the name typed in the location step, so this goes back to that step.
         */
        void changeUsername();

        /**
         * Code for the nickname. Valid stores the avatar and registers the account.
         */
        int[] validateAvatarStep(String nickname, int avatar);
    }

    interface View {

        void showSecurityStep(String email, String pass);

        void showLocationStep(String name, String place, String country);

        void showAvatarStep(String nickname, int avatar);

        void setLoadingIndicatorVisible(boolean visible);

        void showCommonError();

        void showNoInternetConnectionError();

        void startMainActivity();
    }
}
