/*
 * Contract for profile data. Remote reads and updates come back as Observables, and each profile
 * update emits a Profile. The cached getters and the two saveRealmProfile overloads work
 * synchronously on locally stored data. hasSeenTutorial takes a sync mode that names where the
 * answer should come from.
 */
package com.talronor.cupclub.profile;

import com.talronor.cupclub.data.SyncModule;
import com.talronor.proxyapi.data.response.Avatar;
import com.talronor.proxyapi.data.response.EditAgePatch;
import com.talronor.proxyapi.data.response.EditCountryAndRegionPatch;
import com.talronor.proxyapi.data.response.EditGenderPatch;
import com.talronor.proxyapi.data.response.Friend;
import com.talronor.proxyapi.data.response.Profile;
import com.talronor.proxyapi.data.response.Reward;
import com.talronor.proxyapi.data.response.Statistics;
import com.talronor.proxyapi.data.response.Success;
import com.talronor.proxyapi.data.response.TokenResponse;

import java.util.List;

import rx.Observable;

public  interface ProfileProvider {

   Observable<Profile>  getProfile  () ;

   Observable<Statistics>  getStatistics  () ;

   Observable<List<Friend>>  getFriends  () ;

   /**
    * In the caching implementation these read the first stored entry; the statistics getter gives
    * null when nothing is stored.
    */
   Profile getCachedProfile  () ;

   Statistics getCachedStatistics  () ;

   Observable<Profile>  putAvatar  ( Avatar avatar ) ;

   Observable<Profile>  patchCountryAndRegion  ( EditCountryAndRegionPatch regionAndCountryPatch ) ;

   Observable<Profile>  patchGender  ( EditGenderPatch gender ) ;

   Observable<Profile>  patchAge  ( EditAgePatch age ) ;

   Observable<List<Success>>  getSuccessStory  () ;

   Observable<List<Reward>>  getRewards  () ;

   /**
    * Builds a profile from a login token response and stores it; the overload below stores a full
    * Profile as given.
    */
   void saveRealmProfile  ( TokenResponse tokenResponse ) ;

   void saveRealmProfile  ( Profile profile ) ;

   Observable<Profile>  patchSeenTutorial  ( boolean seen ) ;

   boolean hasSeenTutorial  (  SyncModule.SyncMode mode ) ;

}
