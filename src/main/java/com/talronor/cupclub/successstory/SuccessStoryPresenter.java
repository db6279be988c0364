/*
 * Loads the user's success stories and decides what the view shows. init shows the progress bar
 * and subscribes to the profile provider's request on an IO thread, with results handled on the
 * main thread. A successful list is saved to Realm and handed to the view. On an error the last
 * stored list is shown instead, and the view gets an error text chosen by failure type.
 */
package com.talronor.cupclub.successstory;

import android.util.Log;

import com.talronor.cupclub.data.realm.objects.RealmSuccess;
import com.talronor.cupclub.data.realm.objects.RealmSuccessStoryList;
import com.talronor.cupclub.profile.ProfileProvider;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl;
import com.talronor.proxyapi.data.response.Success;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EBean
public class SuccessStoryPresenter implements SuccessStoryContract.Presenter<SuccessStoryContract.View> {

    public static final String TAG = SuccessStoryPresenter.class.getSimpleName();

    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;

    private SuccessStoryContract.View view;

    /**
     * Set by getSuccessStory on each init and kept so detachedView can cancel the request.
     */
    private Subscription successStorySubscription;

    public void init() {
        view.showProgressBar();
        getSuccessStory();
    }

    @Override
    public void attachView(SuccessStoryContract.View view) {
        this.view = view;
    }

    /**
     * Also cancels a load still running, so its answer never reaches the destroyed view.
     */
    @Override
    public void detachedView(SuccessStoryContract.View view) {
        this.view = null;
        successStorySubscription.unsubscribe();
    }

    private void getSuccessStory() {
        successStorySubscription = profileProvider.getSuccessStory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (List<Success> successList) -> {
                            saveSuccessToRealm(successList);
                        },
                        (Throwable throwable) -> {
                            showError(throwable);
                        }
                );
    }

    private void setAdapterWithData(RealmList<RealmSuccess> realmSuccess) {
        view.setAdapter(realmSuccess);
    }


    private void showError(Throwable throwable) {
        Log.d(TAG, "showError: ");
        // Each branch first loads any stored list and then sets the error text. If stored data
        // exists, the list is shown and the text stays hidden; if not, the text fills the visible
        // error area. HttpException means the server answered with an error status, IOException a
        // network failure, and any other Throwable gets the common text.
        if (throwable instanceof HttpException) {
            Log.e(TAG, "showError: httpexception", throwable);
            tryToLoadFromRealm();
            view.setErrorTextApi();
        } else if (throwable instanceof IOException) {
            Log.e(TAG, "showError ioexception: ", throwable);
            tryToLoadFromRealm();
            view.setErrorTextNoInternet();
        } else {
            Log.e(TAG, "showError: other exception", throwable);
            tryToLoadFromRealm();
            view.setErrorTextCommon();
        }
    }

    final void saveSuccessToRealm (List<Success> successList) {
        // realmSuccess stays an unmanaged list because copyToRealmOrUpdate stores a copy, so the
        // adapter can still read it after realm.close(). An empty response still stores an empty
        // list, which tryToLoadFromRealm later reports as no content.
        final Realm realm = Realm.getDefaultInstance();
        final RealmList<RealmSuccess> realmSuccess = new RealmList<>();

        for (Success success : successList) {
            final RealmSuccess realmSuccessItem = new RealmSuccess(success);
            realmSuccess.add(realmSuccessItem);
        }

        final RealmSuccessStoryList realmSuccessStoryList = new RealmSuccessStoryList(realmSuccess);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmSuccessStoryList);
        realm.commitTransaction();
        setAdapterWithData(realmSuccess);
        realm.close();
    }

    private void tryToLoadFromRealm() {
        final Realm realm = Realm.getDefaultInstance();
        final RealmSuccessStoryList realmSuccessStoryList = realm.where(RealmSuccessStoryList.class).findFirst();

        // With nothing stored, only showErrorMessage runs here; the setErrorText call that follows
        // in showError supplies the message.
        if (realmSuccessStoryList == null || realmSuccessStoryList.getSuccessList() == null) {
            view.showErrorMessage();
        } else {
            if (realmSuccessStoryList.getSuccessList().size() == 0) {
                view.setNoContentFoundText();
                view.showErrorMessage();
            } else {
                // copyFromRealm detaches the list from Realm so the adapter can still read it
                // after realm.close() below.
                setAdapterWithData(realm.copyFromRealm(realmSuccessStoryList).getSuccessList());
            }
        }
        realm.close();
    }
}
