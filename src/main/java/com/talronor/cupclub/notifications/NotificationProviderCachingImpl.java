/*
 * Supplies notifications from the proxy service held by the injected integration bean. Each call
 * builds a new observable with cache(), so only subscribers of that same returned instance share
 * one fetch.
 */
package com.talronor.cupclub.notifications;

import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.response.Notification;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean
public class NotificationProviderCachingImpl implements NotificationProvider {

    @Bean
    IntegrationService integrationService;

    @Override
    public Observable<List<Notification>> getNotifications() {
        // cache() replays the fetched list and terminal event to later subscribers of this
        // instance, but every getNotifications call starts a fresh, separately cached request.
        return integrationService
                .getProxyService()
                .getNotifications()
                .cache();
    }
}
