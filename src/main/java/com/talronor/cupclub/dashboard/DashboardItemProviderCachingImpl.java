/*
 * Fetches dashboard items through the proxy service of the injected IntegrationService and hands
 * back the resulting Observable.
 */
package com.talronor.cupclub.dashboard;

import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.response.DashboardApiItem;

import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean
public class DashboardItemProviderCachingImpl implements DashboardItemProvider {

    @Bean
    IntegrationService integrationService;

    @Override
    public Observable<List<DashboardApiItem>> getDashboardApiItem() {
        // The cache lives on the returned Observable, so later subscribers to it get the same
        // list, but each call starts a new request.
        return integrationService.getProxyService().getDashboardApiItems().cache();
    }
}
