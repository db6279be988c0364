/*
 * Fragment that fetches notifications after its views exist and shows them in a RecyclerView. The
 * subscription runs on the schedulers chosen by ObservableUtils. On success the list goes into a
 * fresh adapter that is then attached to the recycler. Errors are only logged.
 */
package com.talronor.cupclub.notifications;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.Notification;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.notifications_fragment)
public class NotificationsFragment extends Fragment {

    public static final String TAG = NotificationsFragment.class.getSimpleName();

    @ViewById(R.id.notification_fragment_recycler)
    RecyclerView notificationRecycler;

    @Bean(NotificationProviderCachingImpl.class)
    NotificationProvider notificationProvider;

    private NotificationsRecyclerAdapter adapter;

    @AfterViews
    public void prepareData() {

        // A new adapter is built on every view creation, so no list from an earlier view survives.
        adapter = new NotificationsRecyclerAdapter();
        // doOnTerminate fires on both completion and error, so the no-argument showError runs
        // after setRecycler as well as after a failure.
        notificationProvider.getNotifications()
                .compose(ObservableUtils.applySchedulers())
                .doOnTerminate(() -> showError())
                .subscribe(notifications -> setRecycler(notifications), throwable -> showError(throwable));

    }

    /**
     * Runs once per emitted list; the layout manager and adapter are set each time, and the list
     * is handed over before setAdapter so the first layout pass already counts items.
     */
    final void setRecycler(List<Notification> notifications) {
        Log.d(TAG, "setRecycler: " + notifications.size());
        notificationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size tells the recycler that item changes do not alter its own dimensions, which
        // avoids full relayouts.
        notificationRecycler.setHasFixedSize(true);
        adapter.setNotificationsList(notifications);
        notificationRecycler.setAdapter(adapter);
    }

    final void showError(){

    }

    final void showError(Throwable throwable) {
        Log.e(TAG, "showError: ", throwable);
    }
}
