/*
 * Supplies the contact request from the proxy service as an injectable bean, with no logic of its
 * own beyond scheduling.
 */
package com.talronor.cupclub.contact;

import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.request.ContactMsg;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import retrofit2.Response;

import rx.Observable;

@EBean
class ContactProviderImpl implements ContactProvider {

    @Bean
    IntegrationService integrationService;

    @Override
    public Observable<Response<Void>> sendMessage(ContactMsg properties) {
        // Applies the ObservableUtils.applySchedulers transformer to the proxy call before the
        // fragment subscribes to it.
        return integrationService.getProxyService()
                .sendMessage(properties)
                .compose(ObservableUtils.<Response<Void>>applySchedulers());
    }
}
