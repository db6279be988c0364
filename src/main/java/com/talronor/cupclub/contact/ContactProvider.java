/*
 * Abstracts sending a contact message as an Observable of the raw Retrofit response.
 */
package com.talronor.cupclub.contact;

import com.talronor.proxyapi.data.request.ContactMsg;

import retrofit2.Response;

import rx.Observable;

interface ContactProvider {

    Observable<Response<Void>> sendMessage(ContactMsg properties);
}
