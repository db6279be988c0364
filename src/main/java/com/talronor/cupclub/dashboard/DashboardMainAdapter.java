/*
 * Feeds dashboard items to a RecyclerView by handing view type lookup, holder creation and binding
 * to an AdapterDelegatesManager. The manager holds welcome, default and social delegates, and each
 * one gets the same item list as the adapter. The adapter itself only reports the item count.
 */
package com.talronor.cupclub.dashboard;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.talronor.cupclub.dashboard.delegates.DefaultAdapterDelegate;
import com.talronor.cupclub.dashboard.delegates.SocialAdapterDelegate;
import com.talronor.cupclub.dashboard.delegates.WelcomeAdapterDelegate;
import com.talronor.cupclub.dashboard.items.DashboardItem;
import com.talronor.cupclub.delegates.AdapterDelegatesManager;

import java.util.List;

public class DashboardMainAdapter extends RecyclerView.Adapter {

    public static final String TAG = DashboardMainAdapter.class.getSimpleName();

    private List<DashboardItem> dashboardItems;
    /**
     * Maps a list and a position to a view type, then to the delegate that creates and binds the
     * holder for that type.
     */
    private AdapterDelegatesManager<List<DashboardItem>> adapterDelegatesManager;

    public DashboardMainAdapter(Activity activity, List<DashboardItem> dashboardItems) {
        super();
        // The list reference is stored as given, so items added to it later by its owner are
        // counted and bound.
        this.dashboardItems = dashboardItems;
        this.adapterDelegatesManager = new AdapterDelegatesManager<>();
        this.adapterDelegatesManager.addDelegate(new WelcomeAdapterDelegate(activity, dashboardItems));
        this.adapterDelegatesManager.addDelegate(new DefaultAdapterDelegate(activity, dashboardItems));
        this.adapterDelegatesManager.addDelegate(new SocialAdapterDelegate(activity, dashboardItems));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapterDelegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapterDelegatesManager.onBindViewHolder(position, holder);
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so the count follows additions made to that
        // list.
        return dashboardItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The manager receives the whole list as well as the position, so it can choose a delegate
        // from the item at that position.
        return adapterDelegatesManager.getItemViewType(dashboardItems, position);
    }
}
