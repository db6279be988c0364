/*
 * Serves terms from the local Realm store with a network fallback, and acts as a sync module that
 * refreshes that store. Network fetches go through one shared observable that saves each received
 * item to Realm before passing it on. Both getTerms fallbacks and sync therefore keep the cached
 * copy current.
 */
package com.talronor.cupclub.terms;

import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.data.realm.RealmDataManager;
import com.talronor.cupclub.terms.data.RealmTermsAndConditions;
import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.response.TermsAndConditions;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean(scope = EBean.Scope.Singleton)
public class TermsProviderCachingImpl extends SyncModule implements TermsProvider{

  @Bean RealmDataManager realmDataManager;
  @Bean IntegrationService integrationService;

  private Observable<TermsAndConditions> termsAndConditionsObservable;

  /**
   * Runs after both beans are injected, because the chain reads them; share() lets concurrent
   * subscribers use one request and one save instead of one each.
   */
  @AfterInject void initSyncObservable() {
    termsAndConditionsObservable = integrationService.getProxyService()
        .getTermsAndConditions()
        .doOnNext(terms -> realmDataManager.save(terms, RealmTermsAndConditions.class))
        .share();
  }

  private Observable<TermsAndConditions> getTermsAndConditionsObservable(SyncMode syncMode) {

    Observable<TermsAndConditions> observable;
    // Any mode other than ONLINE_FIRST reads from Realm.
    switch (syncMode) {
      case ONLINE_FIRST:
        observable = this.termsAndConditionsObservable;
        break;
      case OFFLINE_FIRST:
      default:
        observable = realmDataManager.get(RealmTermsAndConditions.class);
        break;
    }
    return observable;
  }

  @Override
  public Observable<TermsAndConditions> getTerms() {

    // The local copy comes first. The network is used when the local read errors or completes
    // empty.
    return getTermsAndConditionsObservable(SyncMode.OFFLINE_FIRST).onErrorResumeNext(
        getTermsAndConditionsObservable(SyncMode.ONLINE_FIRST))
        .switchIfEmpty(getTermsAndConditionsObservable(SyncMode.ONLINE_FIRST));
  }

  @Override protected SyncType getSyncType() {
    return SyncType.TERMS_AND_CONDITIONS;
  }

  /**
   * Always fetches from the network, so a sync rewrites the cached copy.
   */
  @Override protected Observable<SyncType> sync() {
    return getTermsAndConditionsObservable(SyncMode.ONLINE_FIRST)
        .compose(mapCompletedToSyncType())
        .compose(allowError());
  }
}
