/*
 * Supplies the dashboard's API items as an RxJava Observable that emits whole lists.
 */
package com.talronor.cupclub.dashboard;

import com.talronor.proxyapi.data.response.DashboardApiItem;

import java.util.List;

import rx.Observable;

public interface DashboardItemProvider {


    Observable<List<DashboardApiItem>> getDashboardApiItem();



}
