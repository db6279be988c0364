/*
 * Source of FAQ entries, delivered as an RxJava Observable of the whole list.
 */
package com.talronor.cupclub.faq;

import com.talronor.proxyapi.data.response.Faq;

import java.util.List;

import rx.Observable;

public interface FaqProvider {
    Observable<List<Faq>> getFaq();
}
