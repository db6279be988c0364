/*
 * Shows the dashboard screen: a header with partly bold text, an on-board button, and a
 * RecyclerView whose list starts with a welcome item followed by items loaded from the provider.
 * The load runs once after views are bound. Each received API item is written to Realm and wrapped
 * for display, and the adapter is attached only when the stream completes. The Realm instance
 * lives from onCreate to onDestroy, while the load subscription is dropped in onDestroyView.
 */
package com.talronor.cupclub.dashboard;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.TextView;

import com.talronor.cupclub.MainActivity;
import com.talronor.cupclub.R;
import com.talronor.cupclub.categories.CategoriesProvider;
import com.talronor.cupclub.categories.CategoriesProviderCachingImpl;
import com.talronor.cupclub.dashboard.items.BaseDashboardItem;
import com.talronor.cupclub.dashboard.items.DashboardItem;
import com.talronor.cupclub.dashboard.items.WelcomeDashboardItem;
import com.talronor.cupclub.data.realm.objects.RealmDashboardItem;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.DashboardApiItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Subscription;

@EFragment(R.layout.fragment_dashboard)
public class DashboardFragment extends Fragment {

    public static final String TAG = DashboardFragment.class.getSimpleName();

    @Bean(DashboardItemProviderCachingImpl.class)
    DashboardItemProvider dashboardItemProvider;

    @Bean(CategoriesProviderCachingImpl.class)
    CategoriesProvider categoriesProvider;

    @ViewById(R.id.dashboard_on_board_going_try_text)
    TextView boldTextHolder;

    @Click(R.id.dashboard_on_board_button)
    void onBoardButtonClicked(){
        // Does nothing when the host is some other activity.
        if (getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).showMessage(R.string.on_board_coming_soon);
        }
    }

    @AfterViews
    void setBoldTextInHeader(){
        String header = getContext().getString(R.string.dashboard_on_board_try);
        SpannableString spanString = new SpannableString(header);
        // Bolds from index 4 up to but not including the last character; for a 20-character string
        // that is indices 4 through 18.
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 4, spanString.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        boldTextHolder.setText(spanString);
    }



    private DashboardMainAdapter dashboardMainAdapter;
    /**
     * The adapter keeps this same list, so every item the subscriber appends is what the adapter
     * shows once attached.
     */
    private List<DashboardItem> dashboardItemList;

    private Subscription updateDataSubscription;

    // Realm :
    private Realm realm;

    @ViewById(R.id.fragment_dashboard_recycler)
    RecyclerView dashboardRecycler;

    @AfterViews
    public void initData() {
        dashboardItemList = new ArrayList<>();
        // Added before the load starts, so the welcome item sits at position 0 ahead of every
        // loaded item.
        dashboardItemList.add(new WelcomeDashboardItem(categoriesProvider.getFavCategoriesCount()));
        updateData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here and closed in onDestroy; every Realm read and write in this class goes
        // through this one instance.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running would fill the views and the Realm of a left screen.
        if (!updateDataSubscription.isUnsubscribed()) {
            updateDataSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Runs from doOnCompleted, after every item has been appended, so the adapter is built over
     * the full list; the subscription is then dropped since the stream has ended.
     */
    final void setRecycler() {
        dashboardMainAdapter = new DashboardMainAdapter(getActivity(), dashboardItemList);
        dashboardRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        dashboardRecycler.setAdapter(dashboardMainAdapter);

        if (!updateDataSubscription.isUnsubscribed()) {
            updateDataSubscription.unsubscribe();
        }
    }

    /**
     * Because onErrorReturn comes before doOnNext, a list restored from Realm also passes through
     * syncRealm and saveItemToRealm, so those rows are cleared and written back.
     */
    private void updateData() {

        // On a failed request the items stored in Realm are used instead
        updateDataSubscription = dashboardItemProvider.getDashboardApiItem()
                .compose(ObservableUtils.applySchedulers())
                .cache()
                .onErrorReturn((throwable) -> restoreFromRealm(throwable))
                .doOnNext((item) -> syncRealm(item))
                .flatMapIterable((items) -> items)
                .flatMap((item) -> {
                    // Each item is stored before it is wrapped for display.
                    saveItemToRealm(item);
                    return Observable.just(new BaseDashboardItem(item));
                })
                .filter((item) -> notNull(item))
                .doOnCompleted(() -> setRecycler())
                .subscribe((item) -> dashboardItemList.add(item.getDashboardItem())
                            , (error) -> Log.d(TAG, "updateData: " + error));
    }

    /**
     * Clears every stored RealmDashboardItem in one transaction, so Realm then holds only the
     * items saved from the current list.
     */
    final void syncRealm(List<DashboardApiItem> apiItems) {
        Log.d(TAG, "clear Realm from last sync: ");
        realm.beginTransaction();
        realm.where(RealmDashboardItem.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    final List<DashboardApiItem> restoreFromRealm(Throwable error){
        Log.e(TAG, "restoreFromRealm: " + error.getMessage());
        Log.e(TAG, "restoreFromRealm: Try to load dashboard items from realm");

        // Newest first by createdAt; with nothing stored the result is empty and only the welcome
        // item is shown.
        RealmResults<RealmDashboardItem> dashboardRealm =realm
                .where(RealmDashboardItem.class)
                .findAllSorted("createdAt", Sort.DESCENDING);

        List<DashboardApiItem> response = new ArrayList<>();
        for (int i = 0; i < dashboardRealm.size(); i++){
            response.add(dashboardRealm.get(i).toApiObject());
        }
        return response;
    }

    private DashboardApiItem saveItemToRealm(DashboardApiItem item) {
        // A transaction is begun only if none is active and is committed right after, so each item
        // gets its own transaction; copyToRealmOrUpdate replaces a row with the same primary key
        // instead of adding a second one.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        RealmDashboardItem realmDashboardItem = new RealmDashboardItem(item);
        realm.copyToRealmOrUpdate(realmDashboardItem);
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }
        return item;
    }

    final Boolean notNull(BaseDashboardItem dashboardItem) {
        // False when the wrapper holds no DashboardItem, which makes the filter drop that item.
        return dashboardItem.getDashboardItem() != null;
    }


}
