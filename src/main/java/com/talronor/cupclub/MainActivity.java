package com.talronor.cupclub;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.FrameLayout;

import com.talronor.cupclub.commands.SwitchFragmentCommand;
import com.talronor.cupclub.dashboard.DashboardFragment_;
import com.talronor.cupclub.data.Synchronizer;
import com.talronor.cupclub.drawer.DrawerManager;
import com.talronor.cupclub.drawer.DrawerMenuItemType;
import com.talronor.cupclub.drawer.MainNavDrawer;
import com.talronor.cupclub.events.SwitchFragmentEvent;
import com.talronor.cupclub.starter.StarterActivity_;
import com.talronor.cupclub.starter.StarterProvider;
import com.talronor.cupclub.starter.StarterProviderImpl;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.cupclub.utils.offlinecheck.FlyModeConstants;
import com.talronor.cupclub.utils.offlinecheck.FlyModeService_;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Main screen after sign-in: the drawer on the left, the toolbar on top and the selected screen in
 * the fragment container. Drawer items post a SwitchFragmentEvent, which this activity turns into
 * a fragment switch while it is started.
 */
@EActivity(R.layout.activity_main)
public class MainActivity extends AppCompatActivity {

    public static final String TAG = MainActivity.class.getSimpleName();

    static final int STARTER_REQUEST_CODE = 1;

    @ViewById(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.main_nav_drawer)
    MainNavDrawer mainNavDrawer;

    @ViewById(R.id.main_fragment_container)
    FrameLayout fragmentContainer;

    @Bean
    DrawerManager drawerManager;

    @Bean(StarterProviderImpl.class)
    StarterProvider starterProvider;

    @Bean
    Synchronizer synchronizer;

    private Subscription syncSubscription;

    /**
     * The drawer gets its provider here, before the view is attached. Until the starter steps are
     * done the container stays empty; the dashboard is shown when the starter returns.
     */
    @AfterViews
    void initViews() {
        initToolbar();
        mainNavDrawer.setDrawerItemsProvider(drawerManager);
        startSync();
        startFlyModeService();

        if (starterProvider.shouldShowStarterActivity()) {
            StarterActivity_.intent(this).startForResult(STARTER_REQUEST_CODE);
        } else {
            showInitialFragments();
        }
    }

    @OnActivityResult(STARTER_REQUEST_CODE)
    void onStarterFinished() {
        showInitialFragments();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets Calligraphy apply its fonts to the views inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (syncSubscription != null) {
            syncSubscription.unsubscribe();
        }
        FlyModeService_.intent(this).stop();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragmentEvent(SwitchFragmentEvent event) {
        switchFragment(event.getFragmentName(), event.getBundle(), event.getDrawerMenuItemType());
    }

    /**
     * Shows the dashboard, the first screen of the drawer.
     */
    public void showInitialFragments() {
        switchFragment(DashboardFragment_.class.getName(), null, DrawerMenuItemType.DASHBOARD);
    }

    public void showToolbar(boolean show) {
        if (show) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    public void showMessage(String message) {
        Snackbar.make(fragmentContainer, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showMessage(@StringRes int messageRes) {
        Snackbar.make(fragmentContainer, messageRes, Snackbar.LENGTH_SHORT).show();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The toggle shows the drawer icon in the toolbar and opens the drawer on its click.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * With a drawer item type the item is marked selected and its label becomes the title.
     */
    private void switchFragment(String fragmentName, Bundle bundle, DrawerMenuItemType itemType) {
        drawerLayout.closeDrawer(GravityCompat.START);
        if (itemType != null) {
            drawerManager.setDrawerItemSelected(itemType);
            new SwitchFragmentCommand(fragmentName, bundle, itemType.getTextResourceId(),
                    getSupportFragmentManager(), R.id.main_fragment_container, this).execute();
        } else {
            new SwitchFragmentCommand(fragmentName, bundle,
                    getSupportFragmentManager(), R.id.main_fragment_container, this).execute();
        }
    }

    /**
     * Sync runs while this activity lives; on an error while offline it waits for the network.
     */
    private void startSync() {
        syncSubscription = synchronizer.startSync()
                .compose(ObservableUtils.applySchedulers())
                .subscribe(
                        syncType -> Log.d(TAG, "synchronized: " + syncType),
                        throwable -> Log.e(TAG, "startSync: ", throwable));
    }

    /**
     * Watches airplane mode and the phone's network state. The sensors are not asked for.
     */
    private void startFlyModeService() {
        ArrayList<String> receivers = new ArrayList<>();
        receivers.add(FlyModeConstants.AIRPLANE_MODE_INTENT);
        receivers.add(FlyModeConstants.PHONE_CONNECTIVITY_STATE_INTENT);
        FlyModeService_.intent(this)
                .stringArrayListExtra(FlyModeConstants.LIST_RECEIVERS, receivers)
                .start();
    }
}
