/*
 * Loads rewards for the view. init shows progress and subscribes to the provider's rewards,
 * fetched on an IO thread with results delivered on the main thread. On success, the list is saved
 * to Realm as one RealmRewardsList and passed to the view. On failure, the error text is chosen
 * from the exception type and the last saved list is tried instead. attachView must be called
 * before init, and detachedView clears the view and cancels the subscription.
 */
package com.talronor.cupclub.rewards;

import android.util.Log;

import com.talronor.cupclub.data.realm.objects.RealmReward;
import com.talronor.cupclub.data.realm.objects.RealmRewardsList;
import com.talronor.cupclub.profile.ProfileProvider;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl;
import com.talronor.proxyapi.data.response.Reward;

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
class RewardsPresenter implements RewardsContract.Presenter {

    public static final String TAG = RewardsPresenter.class.getSimpleName();

    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;

    private RewardsContract.View view;

    /**
     * Assigned only in getRewards, so init must have run before detachedView unsubscribes it.
     */
    private Subscription rewardsSubscription;

    @Override
    public void init() {
        view.showProgressBar();
        getRewards();
    }

    private void getRewards() {
        // subscribeOn keeps the request off the main thread; observeOn makes saveRewardsToRealm
        // and showError run on it, where they touch views.
        rewardsSubscription = profileProvider.getRewards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveRewardsToRealm, this::showError);
    }

    private void setAdapter(RealmList<RealmReward> rewardList) {
        view.setAdapter(rewardList);
    }

    /**
     * Every error sets its text, then tries the cached list. Cached rewards show the recycler and
     * leave that text hidden, and a cached empty list replaces it with the no-content text.
     */
    final void showError(Throwable throwable) {
        Log.d(TAG, "showError: ");

        if (throwable instanceof HttpException) {
            Log.e(TAG, "showError: httpexception", throwable);
            view.setErrorTextApi();
            tryToLoadFromRealm();
        } else if (throwable instanceof IOException) {
            Log.e(TAG, "showError ioexception: ", throwable);
            view.setErrorTextNoInternet();
            tryToLoadFromRealm();
        } else {
            Log.e(TAG, "showError: other exception", throwable);
            view.setErrorTextCommon();
            tryToLoadFromRealm();
        }
    }

    /**
     * Wraps each response item in a RealmReward. An empty response stores and shows an empty list,
     * without the no-content text that the cached path gives.
     */
    final void saveRewardsToRealm(List<Reward> rewards) {
        Realm realm = Realm.getDefaultInstance();
        RealmList<RealmReward> realmRewards = new RealmList<>();

        for (Reward reward : rewards) {
            RealmReward realmReward = new RealmReward(reward);
            realmRewards.add(realmReward);
        }
        RealmRewardsList realmRewardsList = new RealmRewardsList(realmRewards);

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmRewardsList);
        realm.commitTransaction();

        // Passes the unmanaged list built above rather than the managed copy, so it remains
        // readable after realm.close.
        setAdapter(realmRewards);
        realm.close();
    }

    private void tryToLoadFromRealm() {
        Realm realm = Realm.getDefaultInstance();
        // Reads only the first stored RealmRewardsList.
        RealmRewardsList realmRewardsList = realm.where(RealmRewardsList.class).findFirst();
        if (realmRewardsList == null || realmRewardsList.getRewardsList() == null) {
            // Nothing cached, so the error text already set by showError is what the user sees.
            view.showErrorMessage();
        } else if (realmRewardsList.getRewardsList().size() == 0) {
            view.setNoContentFoundText();
            view.showErrorMessage();
        } else setAdapter(realm.copyFromRealm(realmRewardsList).getRewardsList());
        realm.close();
    }

    @Override
    public void attachView(RewardsContract.View view) {
        this.view = view;
    }

    /**
     * Also cancels a load still running, so its answer never reaches the destroyed view.
     */
    @Override
    public void detachedView(RewardsContract.View view) {
        this.view = null;
        rewardsSubscription.unsubscribe();
    }
}
