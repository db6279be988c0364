/*
 * Loads the profile and the statistics through the profile provider and shows them on the attached
 * view, keeping the latest copy of each in the default Realm. On success each result is written in
 * a Realm transaction and handed to the view. On failure the last stored copy is read back and
 * shown, and only when none is stored is the error logged by kind. attachView must come before
 * init, because the success paths and the stored-copy paths all call the view, and detachedView
 * clears it again.
 */
package com.talronor.cupclub.profile;

import android.util.Log;

import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.data.realm.objects.RealmStatistics;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.Profile;
import com.talronor.proxyapi.data.response.Statistics;

import io.realm.Realm;

import java.io.IOException;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import retrofit2.adapter.rxjava.HttpException;

import rx.subscriptions.CompositeSubscription;

@EBean
class ProfilePresenter implements ProfileContract.Presenter {
    private static final String TAG = ProfilePresenter.class.getSimpleName();
    /**
     * Filled with a ProfileProviderCachingImpl instance by the presenter's subclass before any
     * load can run.
     */
    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;

    /**
     * Null until attachView is called, and null again after detachedView.
     */
    private ProfileContract.View view;

    // The running loads, cancelled when the view is detached, so no answer reaches a destroyed view.
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void init() {
        // Both loads start at once and run independently, so either may reach the view first, and
        // a failure of one does not stop the other.
        getProfileData();
        getStatistics();
    }

    @Override
    public void getProfileData() {
        Log.d(TAG, "getProfileData: ");
        // The success and failure handlers both route to methods below, so a failed request still
        // ends in the stored-copy fallback rather than an unhandled error.
        subscriptions.add(profileProvider
                .getProfile()
                .compose(ObservableUtils.<Profile>applySchedulers())
                .subscribe(profile -> {
                    saveProfileInDatabase(profile);
                }, e -> {
                    loadProfileWithRealmObject(e);
                }));
    }

    public void getStatistics() {
        subscriptions.add(profileProvider
                .getStatistics()
                .compose(ObservableUtils.<Statistics>applySchedulers())
                .subscribe(statistics -> {
                    saveStatisticsInDatabase(statistics);
                }, e -> {
                    loadStatisticsWithRealmObject(e);
                }));
    }

    /**
     * Converts the response into a RealmProfile and stores it with copyToRealmOrUpdate, which
     * replaces a stored row with the same primary key instead of adding a second one. The logging
     * reads the avatar, so a profile without one fails here before anything is stored.
     */
    public void saveProfileInDatabase(Profile profile) {
        Log.d(TAG, "saveProfileInDatabase: avatar type " + profile.getAvatar().getType());
        Log.d(TAG, "saveProfileInDatabase: avatar value" + profile.getAvatar().getValue());
        Log.d(TAG, "saveProfileInDatabase: age " + profile.getAge());
        Log.d(TAG, "saveProfileInDatabase: gender " + profile.getGender());

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmProfile realmProfile = new RealmProfile(profile);
        realm.copyToRealmOrUpdate(realmProfile);

        view.setProfileFields(realmProfile);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void saveStatisticsInDatabase(Statistics statistics) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(realm1 -> realm1.delete(RealmStatistics.class));

        realm.beginTransaction();
        RealmStatistics realmStatistics = new RealmStatistics(statistics);
        realm.copyToRealmOrUpdate(realmStatistics);

        view.setAdapter(realmStatistics);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void attachView(ProfileContract.View view) {
        this.view = view;
    }

    /**
     * The argument is ignored. The view is cleared whichever view is passed, and the running loads
     * are cancelled; a later init starts them again.
     */
    @Override
    public void detachedView(ProfileContract.View view) {
        this.view = null;
        subscriptions.clear();
    }


    @Override
    public void loadProfileWithRealmObject(Throwable throwable) {
        Realm realm = Realm.getDefaultInstance();
        RealmProfile realmProfile = realm.where(RealmProfile.class).findFirst();
        if (realmProfile != null) {
            view.setProfileFields(realmProfile);
        } else {
            showError(throwable);
        }

        realm.close();
    }

    /**
     * Logs the failure at error level and tells an HTTP status error apart from a network I/O
     * error and from anything else; nothing here reaches the view.
     */
    private void showError(Throwable throwable) {
        Log.d(TAG, "showError: ");
        if (throwable instanceof HttpException) {
            Log.e(TAG, "showError: httpexception", throwable);
        } else if (throwable instanceof IOException) {
            Log.e(TAG, "showError ioexception: ", throwable);
        } else {
            Log.e(TAG, "showError: other exception", throwable);
        }
    }

    @Override
    public void loadStatisticsWithRealmObject(Throwable throwable) {
        Realm realm = Realm.getDefaultInstance();
        RealmStatistics realmStatistics = realm.where(RealmStatistics.class).findFirst();
        if (realmStatistics != null) {
            view.setAdapter(realmStatistics);
        } else {
            showError(throwable);
        }

        realm.close();
    }


}
