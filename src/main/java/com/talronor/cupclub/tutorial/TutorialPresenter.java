/*
 * Records on the server that the tutorial was seen, then stores the returned profile in the
 * default Realm. The view is held between attachView and detachView and receives request errors.
 */
package com.talronor.cupclub.tutorial;

import android.util.Log;

import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.request.ProfileTutorialPatch;
import com.talronor.proxyapi.data.response.Profile;

import io.realm.Realm;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
class TutorialPresenter implements TutorialContract.Presenter {

    public static final String TAG = TutorialPresenter.class.getSimpleName();

    @Bean IntegrationService integrationService;

    private TutorialContract.TutorialView view;

    @Override
    public void saveHasSeen() {
        // view::showError is a bound method reference, so the view is read here, when the request
        // starts. It must already be attached, since a null view throws at this point. A later
        // detachView does not change which view receives the error.
        integrationService.getProxyService().patchProfileTutorial(new ProfileTutorialPatch(true))
            .compose(ObservableUtils.applySchedulers())
            .subscribe(
                profile -> saveProfile(profile),
                view::showError
            );
    }

    final void saveProfile(Profile profile) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Inserts the profile or replaces the stored one with the same primary key. The commit
        // must come before close.
        realm.copyToRealmOrUpdate(new RealmProfile(profile));
        realm.commitTransaction();
        realm.close();
        Log.d(TAG, "savedProfile: " + profile);
    }

    @Override
    public void attachView(TutorialContract.TutorialView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
