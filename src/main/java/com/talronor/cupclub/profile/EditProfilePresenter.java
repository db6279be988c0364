/*
 * Holds the edit-profile form state, checks it with ValidationHelper, and sends it to the server
 * as four requests. The setters and the two validate-step methods store a value only when its
 * check returns OK, and they return the status codes for the view to show. updateBusinessProfile
 * turns the stored region, country, age and gender into patch objects and hands them to updateAll.
 * updateAll runs the gender, age, country-region and avatar requests on the io scheduler, zips
 * their replies and reports success or failure to the attached view. A view must be attached
 * before any call that reports back to it.
 */
package com.talronor.cupclub.profile;

import android.util.Log;

import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.utils.nationality.Nationality;
import com.talronor.proxyapi.data.response.Avatar;
import com.talronor.proxyapi.data.response.EditAgePatch;
import com.talronor.proxyapi.data.response.EditCountryAndRegionPatch;
import com.talronor.proxyapi.data.response.EditGenderPatch;
import com.talronor.proxyapi.data.response.Profile;
import com.talronor.proxyapi.utils.ValidationHelper;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func4;
import rx.schedulers.Schedulers;

@EBean
public class EditProfilePresenter implements EditProfileContract.Presenter {

    /**
     * The tag uses the subclass name, so log lines read EditProfilePresenter_.
     */
    public static final String TAG = EditProfilePresenter_.class.getSimpleName();

    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;

    private EditProfileContract.View view;
    /**
     * An empty string means "not set", and updateBusinessProfile skips or nulls such fields.
     * Country starts as the device locale's display country name; for example, an en_US default
     * gives "United States".
     */
    private String password="", region="", country=Locale.getDefault().getDisplayCountry(), oldPassword="", age="";
    String gender="";
    /**
     * Zero-based avatar index. updateAll sends "avatar_" + (avatar + 1), so 0 becomes "avatar_1".
     */
    private int avatar = 0;

    @Override
    public int setPlace(String region) {

        int regionValidationStatus = ValidationHelper.validateEmptinessField(region, true);

        if(regionValidationStatus == ValidationHelper.OK){
            this.region = region;
        }

        return regionValidationStatus;
    }

    @Override
    public int setAge(String age) {

        int ageValidationResult = ValidationHelper.validateAgeRange(age);

        if(ageValidationResult == ValidationHelper.OK){
            this.age = age;
        }else{
            // Every non-OK age result is folded into ERROR_AGE_RANGE, so callers see one code for
            // any age failure, and the stored age stays unchanged.
            ageValidationResult = ValidationHelper.ERROR_AGE_RANGE;
        }
        return ageValidationResult;
    }

    @Override
    public int setPassword(String password) {

        int passwordValidationState = ValidationHelper.validatePassword8chars1digit(password, true);

        if(passwordValidationState == ValidationHelper.OK){
            this.password = password;
        }

        return passwordValidationState;
    }

    @Override
    public int setOldPassword(String oldPas) {

        // Only validates. The old password is stored by validateSecurityStep, not here.
        return ValidationHelper.validatePassword8chars1digit(oldPas, true);
    }

    @Override
    public int setPasswordConfirmation(String confirmPass) {
        // Compares against the last password that setPassword accepted (empty at first), not
        // against text the view has not yet submitted.
        return ValidationHelper.validatePassConfirmationField(password, confirmPass);
    }

    @Override
    public int[] validateSecurityStep(String pass, String confirmPass, String oldPass) {

        int[] validationResults;
        // Fixed positions for the view to read: [0] new password, [1] confirmation, [2] old
        // password. The passwords are stored only when all three checks pass.
        validationResults = new int[]{
                ValidationHelper.validatePassword8chars1digit(pass, true),
                ValidationHelper.validatePassConfirmationField(pass, confirmPass),
                ValidationHelper.validatePassword8chars1digit(oldPass, true)
        };

        if (ValidationHelper.allResultsOK(validationResults)) {
            this.password = pass;
            this.oldPassword = oldPass;
        }

        return validationResults;
    }

    @Override
    public int[] validateBusinessStep(String region, String country, String age, String gender) {

        int[] validationResults;
        // Positions: [0] region, [1] country, [2] age, [3] gender. Gender is checked with false
        // where the other text fields pass true.
        validationResults = new int[]{
                ValidationHelper.validateEmptinessField(region, true),
                ValidationHelper.validateEmptinessField(country, true),
                ValidationHelper.validateAgeRange(age),
                ValidationHelper.validateEmptinessField(gender, false)
        };

        Log.d(TAG, "validateBusinessStep: " + age);

        // All four values are stored together or none are, so a partly valid form leaves the
        // earlier state untouched.
        if (ValidationHelper.allResultsOK(validationResults)) {
            Log.d(TAG, "validateBusinessStep: all results ok");
            this.region = region;
            this.country = country;
            this.age = age;
            this.gender = gender;
        }

        return validationResults;
    }

    public void updateAll(EditGenderPatch editGenderPatch, EditAgePatch editAgePatch, EditCountryAndRegionPatch editCountryAndRegionPatch){

        Observable <Profile> genderRequest, ageRequest, countryRegionRequest, avatarRequest;
        // Each request does its work on the io scheduler and delivers on the main thread, so the
        // subscriber below can touch the view.
        genderRequest = profileProvider.patchGender(editGenderPatch)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());


        ageRequest = profileProvider.patchAge(editAgePatch)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

        countryRegionRequest = profileProvider.patchCountryAndRegion(editCountryAndRegionPatch)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

        Avatar avatarClass = new Avatar("avatar_" + (avatar+1), "default");
        avatarRequest = profileProvider.putAvatar(avatarClass)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());

        // zip emits once after all four requests have each emitted, building a list ordered
        // gender, age, country-region, avatar. An error from any of them goes straight to onError.
        Observable<List<Profile>> listObservable = Observable.zip(genderRequest, ageRequest, countryRegionRequest, avatarRequest, new Func4<Profile, Profile, Profile, Profile, List<Profile>>() {
            @Override
            public List<Profile> call(Profile profile, Profile profile2, Profile profile3, Profile profile4) {
                List<Profile> profiles = new ArrayList<>();
                profiles.add(profile);
                profiles.add(profile2);
                profiles.add(profile3);
                profiles.add(profile4);
                return profiles;
            }
        });

        listObservable.subscribe(new Subscriber<List<Profile>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                displayError(e);
            }

            @Override
            public void onNext(List<Profile> profiles) {
                // Only the country-region (index 2) and avatar (index 3) replies must be non-null.
                // The gender reply at index 0 is passed on, though displaySuccessEdit does not
                // read it.
                if(profiles.get(2) != null && profiles.get(3) != null) displaySuccessEdit(profiles.get(0));
                else {
                    displayError(new Throwable("not get all obligatory responses "));
                }
            }
        });
    }

    @Override
    public void checkForInitialValues() {
        // Takes the first stored RealmProfile and fills the view only if one exists. The Realm is
        // closed right after, so the view has to read the values inside setDefaultViews.
        Realm realm = Realm.getDefaultInstance();
        RealmProfile realmProfile = realm.where(RealmProfile.class).findFirst();
        if (realmProfile != null) view.setDefaultViews(realmProfile);
        realm.close();

    }

    public void displayError(Throwable error){
        // All three branches show the same message; only the log text differs by error type.
        if(error instanceof retrofit2.adapter.rxjava.HttpException) {
            Log.e(TAG, "displayError: Http exception", error);
            view.showErrorMessage();
        }
        else if(error instanceof IOException){
            Log.e(TAG, "displayError: IOException", error);
            view.showErrorMessage();
        }
        else{
            Log.e(TAG, "displayError: ", error);
            view.showErrorMessage();
        }
    }

    public void displaySuccessEdit(Profile taskResponse){
        Log.d(TAG, "displaySuccessEdit: ");
        // The bus message is posted before the success message is shown.
        view.sentRxBusMessage();
        view.showSuccessMsg();
    }

    @Override
    public void updateBusinessProfile(){

        EditCountryAndRegionPatch editBusinessPatch = new EditCountryAndRegionPatch();

        // An empty region is sent as an explicit null.
        if (!this.region.equals("")){
            editBusinessPatch.setRegion(this.region);
        }else editBusinessPatch.setRegion(null);

        // Country is always sent, using the locale default if it was never set.
        editBusinessPatch.setCountry(this.country);

        EditAgePatch editAgePatch = new EditAgePatch();

        if (!this.age.equals("")){
            // Parses the stored text, for example "25" to 25. This relies on age having come
            // through setAge or validateBusinessStep; text that is not a number would throw
            // NumberFormatException here.
            editAgePatch.setAge(Integer.parseInt(this.age));
        }

        EditGenderPatch editGenderPatch = new EditGenderPatch();

        // When gender is empty, the patch is sent with its gender left unset.
        if (!this.gender.equals("")) {
            editGenderPatch.setGender(this.gender);
        }

        updateAll(editGenderPatch, editAgePatch, editBusinessPatch);
    }

    @Override
    public void setCountry(Nationality nationality) {
        // Only the nationality's name is kept as the country.
        this.country = nationality.getNationalityName();
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public void setAvatar(int avatarId) {
        avatar = avatarId;
    }

    @Override
    public void attachView(EditProfileContract.View view) {
        this.view = view;
    }

    @Override
    public void detachedView(EditProfileContract.View view) {
        // The argument is ignored; whatever view is attached gets cleared.
        this.view = null;
    }
}
