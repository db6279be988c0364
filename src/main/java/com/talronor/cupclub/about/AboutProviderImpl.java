/*
 * Serves About content from the local Realm store first and falls back to the network. It also
 * exposes the network fetch as this module's sync step.
 */
package com.talronor.cupclub.about;

import com.talronor.cupclub.about.data.RealmAbout;
import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.data.realm.RealmDataManager;
import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.response.About;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean(scope = EBean.Scope.Singleton)
public class AboutProviderImpl extends SyncModule implements AboutProvider {

    @Bean
    IntegrationService integrationService;
    @Bean
    RealmDataManager realmDataManager;

    private Observable<About> aboutOnlineObservable;

    @AfterInject
    void initSyncObservables() {
        // Built once after injection because it needs integrationService. share() lets concurrent
        // subscribers use one request, and each fetched About goes to realmDataManager.save before
        // subscribers receive it.
        aboutOnlineObservable = integrationService.getProxyService().getAbout()
                .doOnNext(about -> realmDataManager.save(about, RealmAbout.class))
                .share();
    }

    @Override
    public Observable<About> getAbout() {
        // If reading the stored copy fails, the subscriber is switched to the shared online fetch,
        // which also saves its result.
        return getAboutObservable(SyncMode.OFFLINE_FIRST)
                .onErrorResumeNext(getAboutObservable(SyncMode.ONLINE_FIRST));
    }

    private Observable<About> getAboutObservable(SyncMode syncMode) {
        switch (syncMode) {
            case OFFLINE_FIRST:
                return realmDataManager.get(RealmAbout.class);
            case ONLINE_FIRST:
            default:
                return aboutOnlineObservable;
        }
    }

    @Override
    protected SyncType getSyncType() {
        return SyncType.ABOUT;
    }

    @Override
    protected Observable<SyncType> sync() {
        // Sync always takes the online path, so the stored copy is refreshed from the network.
        return getAboutObservable(SyncMode.ONLINE_FIRST)
                .compose(mapCompletedToSyncType())
                .compose(allowError());
    }
}
