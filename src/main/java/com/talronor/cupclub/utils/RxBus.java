/*
 * Singleton bus built on a serialized PublishSubject. send pushes an object to the current
 * subscribers, and getEvents exposes the same subject as an Observable.
 */
package com.talronor.cupclub.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus. Subscribers get only the events sent after they subscribed.
 */
public class RxBus {

    private static RxBus instance;

    /**
     * Serialized so that send can be called from several threads at once while emissions stay in
     * sequence.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RxBus instanceOf() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void send(Object object) {
        bus.onNext(object);
    }

    public Observable<Object> getEvents() {
        return bus;
    }
}
