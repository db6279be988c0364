/*
 * Defines the two sides of the profile edit screen: a view that the presenter fills and notifies,
 * and a presenter that the view attaches to, feeds field values into, and asks to validate and
 * save.
 */
package com.talronor.cupclub.profile;

import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.utils.nationality.Nationality;

public class EditProfileContract {

    interface View {
        void setDefaultViews(RealmProfile realmProfile);
        void sentRxBusMessage();
        void showSuccessMsg();
        void showErrorMessage();
    }
    interface Presenter<T extends View> {
        void attachView(T view);
        void detachedView(T view);
        void checkForInitialValues();
        void setCountry(Nationality name);
        String getCountry();
        /**
         * The validate and set methods return integer result codes, which the view shows on the
         * matching inputs.
         */
        int[] validateBusinessStep(String place, String country, String age, String sex);
        int[] validateSecurityStep(String currentPass, String confirmation, String oldPass);
        int setOldPassword(String oldPass);
        int setPassword(String newPass);
        int setPasswordConfirmation(String confirmation);
        int setAge(String age);
        int setPlace(String place);
        void setAvatar(int index);
        void updateBusinessProfile();
    }
}
