/*
 * Reusable RxJava transformers: one runs subscription work on the I/O scheduler and delivers
 * results on the Android main thread, and the other resubscribes to a failed stream once the
 * network comes back online.
 */
package com.talronor.cupclub.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ObservableUtils {
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return tObservable -> tObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The returned transformer asks the provider about connectivity each time an error arrives.
     */
    public static <T> Observable.Transformer<T, T> networkRetryLogic(NetworkStateChangeProvider ProviderForNetworkState)
    {
        return obs -> obs
                .retryWhen(errors -> errors
                        .flatMap(new Func1<Throwable, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Throwable throwable) {
                                // Only offline failures are retried: the first true network-state
                                // emission, delayed 2 seconds, triggers one resubscription, and
                                // each later failure goes through the same check.
                                if (!ProviderForNetworkState.isOnline()) {
                                    return ProviderForNetworkState.getNetworkStateChanges()
                                            .filter(value -> value)
                                            .take(1)
                                            .delay(2, TimeUnit.SECONDS);
                                }
                                // When online, the original error passes through and ends the
                                // stream.
                                return Observable.error(throwable);
                            }
                        })
                );
    }
}
