/*
 * Singleton FAQ source that reads the Realm cache first and falls back to the network. Every
 * network result is saved into Realm before it is emitted. As a SyncModule it also offers sync,
 * which always fetches online and so refreshes the cache.
 */
package com.talronor.cupclub.faq;

import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.data.realm.RealmDataManager;
import com.talronor.cupclub.data.realm.objects.RealmFaq;
import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.response.Faq;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean(scope = EBean.Scope.Singleton)
public class FaqProviderCachingImpl extends SyncModule implements FaqProvider {

    private Observable<List<Faq>> faqOnlineObservable;

    @Bean
    IntegrationService integrationService;

    @Bean
    RealmDataManager realmDataManager;

    @AfterInject
    void initSyncObservables() {
        // doOnNext saves each fetched list before subscribers see it. share() lets subscribers
        // that overlap in time use one request and one save.
        faqOnlineObservable = integrationService.getProxyService().getFaq()
                .doOnNext(faqs -> realmDataManager.save(faqs, RealmFaq.class))
                .share();
    }

    @Override
    public Observable<List<Faq>> getFaq() {
        // Falls back to the network only when the Realm read errors. An empty cache that completes
        // makes toList emit an empty list, so the network is not tried.
        return getFaqObservable(SyncMode.OFFLINE_FIRST)
                .onErrorResumeNext(getFaqObservable(SyncMode.ONLINE_FIRST));
    }

    private Observable<List<Faq>> getFaqObservable(SyncMode syncMode) {
        Observable observable;
        switch (syncMode) {
            case ONLINE_FIRST:
                observable = faqOnlineObservable;
                break;
            case OFFLINE_FIRST:
                observable = realmDataManager.get(RealmFaq.class).toList();
                break;
            default:
                observable = faqOnlineObservable;
        }

        return observable;
    }

    @Override
    protected SyncType getSyncType() {
        return SyncType.FAQ;
    }

    @Override
    public Observable<SyncType> sync() {
        // Fetches online, which also saves to Realm, then turns the result into this module's
        // SyncType through the inherited helpers.
        return getFaqObservable(SyncMode.ONLINE_FIRST).compose(mapCompletedToSyncType()).compose(allowError());
    }
}
