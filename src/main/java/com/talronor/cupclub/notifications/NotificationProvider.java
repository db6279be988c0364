/*
 * Contract for supplying the current notification list as one RxJava observable.
 */
package com.talronor.cupclub.notifications;

import com.talronor.proxyapi.data.response.Notification;

import java.util.List;

import rx.Observable;

public interface NotificationProvider {

    Observable<List<Notification>> getNotifications();
}
