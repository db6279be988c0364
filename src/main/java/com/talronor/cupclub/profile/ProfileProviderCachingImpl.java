/*
 * Serves profile, statistics, friends, rewards and success data from the remote proxy service, and
 * reads and writes stored copies through the Realm data manager. Remote reads are wrapped in
 * cache(), so each returned Observable replays its result to later subscribers instead of
 * repeating the request. Updates pass straight through. As a SyncModule it reports the STATISTICS
 * sync type, and its sync step subscribes to a shared online statistics stream, built after
 * injection, that stores each result it receives.
 */
package com.talronor.cupclub.profile;

import android.util.Log;

import com.talronor.cupclub.categories.CategoriesProvider;
import com.talronor.cupclub.categories.CategoriesProviderCachingImpl;
import com.talronor.cupclub.challenges.AvatarType;
import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.data.realm.RealmDataManager;
import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.data.realm.objects.RealmStatistics;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.request.ProfileTutorialPatch;
import com.talronor.proxyapi.data.response.Avatar;
import com.talronor.proxyapi.data.response.EditAgePatch;
import com.talronor.proxyapi.data.response.EditCountryAndRegionPatch;
import com.talronor.proxyapi.data.response.EditGenderPatch;
import com.talronor.proxyapi.data.response.Friend;
import com.talronor.proxyapi.data.response.Position;
import com.talronor.proxyapi.data.response.Profile;
import com.talronor.proxyapi.data.response.Reward;
import com.talronor.proxyapi.data.response.Statistics;
import com.talronor.proxyapi.data.response.Success;
import com.talronor.proxyapi.data.response.TokenResponse;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean
public class ProfileProviderCachingImpl extends SyncModule implements ProfileProvider {
    public static final String TAG = ProfileProviderCachingImpl.class.getSimpleName();

    @Bean
    IntegrationService integrationService;

    @Bean
    RealmDataManager realmDataManager;
    @Bean(CategoriesProviderCachingImpl.class)
    CategoriesProvider categoriesProvider;

    /**
     * Built once in initSyncObservables. share() lets concurrent subscribers use a single request,
     * and doOnNext sits before it, so each emitted value is saved once, whatever the number of
     * subscribers.
     */
    private Observable<Statistics> onlineStatisticsObservable;

    /**
     * Must run after the service and data manager fields are set, since building the stream calls
     * both; the subclass calls it at the end of its field setup.
     */
    @AfterInject
    void initSyncObservables() {
        onlineStatisticsObservable = integrationService.getProxyService()
                .getStatistics()
                .doOnNext(statistics -> realmDataManager.save(statistics, RealmStatistics.class))
                .share();
    }


    /**
     * Each call builds a new cached Observable, so the cache covers only subscribers of that
     * returned instance, and a second call issues a new request.
     */
    @Override
    public Observable<Profile> getProfile() {
        return integrationService
                .getProxyService()
                .getProfile()
                .cache();
    }

    /**
     * Unlike the sync stream, this path does not save the result; the presenter stores it itself.
     */
    @Override
    public Observable<Statistics> getStatistics() {
        return integrationService
                .getProxyService()
                .getStatistics()
                .cache();
    }



    @Override
    public Observable<List<Friend>> getFriends(){
        return integrationService.getProxyService()
                .getFriends()
                .cache();
    }

    /**
     * Returns the first stored profile. When none is stored, builds for which
     * BuildFlavorHelper.hideOnRelease is false get a fixed profile with tutorial false, 10 points
     * and the default avatar_1 avatar, and the other builds get null.
     */
    @Override
    public Profile getCachedProfile() {
        List<Profile> dbData = realmDataManager.getConvertedFromRealm(RealmProfile.class);
        if (dbData.size() > 0) {
            return dbData.get(0);
        }
        else if(!BuildFlavorHelper.hideOnRelease()) {
            Profile profile = new Profile();
            profile.setName("dupa");
            profile.setTutorial(false);
            profile.setPoints(10L);
            profile.setAvatar(new Avatar("avatar_1", AvatarType.DEFAULT.toString()));

            return profile;
        }
        else return null;
    }

    /**
     * OFFLINE_FIRST reads stored statistics, while ONLINE_FIRST and any other mode use the shared
     * online stream. Being private, it is called only by sync(), which passes ONLINE_FIRST.
     */
    private Observable<Statistics> getStatisticsObservable(SyncMode mode) {
        switch (mode) {
            case OFFLINE_FIRST:
                return realmDataManager.get(RealmStatistics.class);
            case ONLINE_FIRST:
                return onlineStatisticsObservable;
            default:
                return onlineStatisticsObservable;
        }
    }

    /**
     * Returns the first stored statistics entry, or null when none is stored; unlike
     * getCachedProfile, it has no fallback in any build.
     */
    @Override
    public Statistics getCachedStatistics() {
        List<Statistics> dbData = realmDataManager.getConvertedFromRealm(RealmStatistics.class);
        if (dbData.size() > 0) {
            return dbData.get(0);
        } else return null;
    }

    /**
     * This and the update and list methods below return the service's Observable directly, without
     * cache() and without storing the returned data.
     */
    @Override
    public Observable<Profile> putAvatar(Avatar avatar) {
        return integrationService.getProxyService().putDefaultAvatar(avatar);
    }

    @Override
    public Observable<Profile> patchCountryAndRegion(EditCountryAndRegionPatch regionAndCountryPatch){
        return integrationService.getProxyService().updateCountryAndRegion(regionAndCountryPatch);
    }

    @Override
    public Observable<Profile> patchGender(EditGenderPatch gender){
        return integrationService.getProxyService().updateGender(gender);
    }

    @Override
    public Observable<Profile> patchAge(EditAgePatch age){
        return integrationService.getProxyService().updateAge(age);
    }

    @Override
    public Observable<List<Success>> getSuccessStory(){
        return integrationService.getProxyService().getSuccess();
    }

    @Override
    public Observable<List<Reward>> getRewards(){
        return integrationService.getProxyService().getRewards();
    }

    /**
     * Builds a Profile from the login response, parses its categories through the categories
     * provider, sets four string fields to empty strings and the position to zeros, and then
     * stores it. The response must carry an avatar, since its value and type are copied into a new
     * Avatar.
     */
    @Override
    public void saveRealmProfile(TokenResponse tokenResponse){
        Profile profile = new Profile(
                tokenResponse.getId(),
                tokenResponse.getName(),
                tokenResponse.getEmail(),
                tokenResponse.getRegion(),
                tokenResponse.getCountry(),
                tokenResponse.getAge(),
                tokenResponse.getGender(),
                categoriesProvider.parseCategories(tokenResponse.getCategories()),
                "", "", "", "",
                tokenResponse.getTutorial(),
                new Avatar(tokenResponse.getAvatar().getValue(),tokenResponse.getAvatar().getType()),
                tokenResponse.getLevel(),
                new Position(0, 0, 0, 0),
                tokenResponse.getPoints()
        );

        realmDataManager.save(profile, RealmProfile.class);
    }

    @Override
    public void saveRealmProfile(Profile profile) {
        // Prints the profile through its toString before storing it unchanged.
        Log.d(TAG, "saveRealmProfile: " + profile);
        realmDataManager.save(profile, RealmProfile.class);
    }

    @Override
    protected SyncType getSyncType() {
        return SyncType.STATISTICS;
    }

    /**
     * Subscribes to the shared online statistics stream, so a sync also stores fresh statistics
     * through the stream's save step. The result is mapped to this module's SyncType and passed
     * through allowError from SyncModule.
     */
    @Override
    protected Observable<SyncType> sync() {
        return getStatisticsObservable(SyncMode.ONLINE_FIRST)
                .compose(mapCompletedToSyncType())
                .compose(allowError());
    }

    @Override
    public Observable<Profile> patchSeenTutorial(boolean seen) {
        return integrationService
                .getProxyService()
                .patchProfileTutorial(new ProfileTutorialPatch(seen));
    }

    /**
     * Both branches read the stored profile, so the mode does not change the result. With no
     * stored profile, the answer depends on getCachedProfile's build-dependent fallback.
     */
    @Override
    public boolean hasSeenTutorial(SyncMode mode) {
        switch (mode){
            case OFFLINE_FIRST:
                return getCachedProfile().getTutorial();
            default:
                return getCachedProfile().getTutorial();
        }
    }


}
