/*
 * Source of terms-and-conditions data as an RxJava observable.
 */
package com.talronor.cupclub.terms;

import com.talronor.proxyapi.data.response.TermsAndConditions;

import rx.Observable;

public interface TermsProvider {

  Observable<TermsAndConditions> getTerms();
}
