/*
 * Background service that tracks airplane mode and whether a mobile network operator is present,
 * and can also log smoothed magnetic field and air pressure readings. onStartCommand reads the
 * wanted action and sensor names from the LIST_RECEIVERS extra. It then registers one receiver for
 * those actions, records and posts the initial states, and subscribes the sensors, in that order.
 * initStates and flyModeReceiver share statesMap, and every update posts a ModeStateChangeEvent on
 * the default EventBus that wraps that same map. onDestroy unregisters the receiver and releases
 * any sensor subscriptions.
 */
package com.talronor.cupclub.utils.offlinecheck;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.EService;
import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.schedulers.Schedulers;

@EService
public class FlyModeService extends Service {
    public static final String TAG = FlyModeService.class.getSimpleName();

    private List<String> receiverList;
    private HashMap<String, Boolean> statesMap;
    private Subscription magneticFieldSensorSubscription;
    private Subscription airPressureSubscription;

    public FlyModeService() {
        Log.d(TAG, "FlyModeService starting ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Init lists and maps
        receiverList = new ArrayList<>();
        // When the extra is present it replaces the empty default list; its entries can mix
        // broadcast action names with the MAGNETIC_FIELD and PRESSURE switch names.
        if (intent != null && intent.getExtras() != null) {
            receiverList = intent.getExtras().getStringArrayList(FlyModeConstants.LIST_RECEIVERS);
            Log.d(TAG, "Checking: " + receiverList);
        }

        // Created before initStates and before flyModeReceiver is used, because both of them write
        // to it.
        statesMap = new HashMap<>();
        registerReceivers();
        initStates();
        subscribeSensors();

        return super.onStartCommand(intent, flags, startId);
    }

    private void initStates() {
        statesMap.put(FlyModeConstants.AIRPLANE_MODE, isAirplaneModeOn());
        statesMap.put(FlyModeConstants.NO_CONNECTIVITY, isTelephonyDisabled());
        // The event carries the live map rather than a copy, so a subscriber that keeps it also
        // sees later changes made by the receiver.
        EventBus.getDefault().post(new ModeStateChangeEvent(statesMap));
    }

    // Registering broadcast receivers for wanted actions
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        // Every list entry becomes a filter action, including the sensor switch names.
        for (String receiverActionName : receiverList) {
            intentFilter.addAction(receiverActionName);
        }
        // Registered on the application context, so onDestroy must unregister on that same
        // context.
        getApplicationContext().registerReceiver(flyModeReceiver, intentFilter);
    }

    private void subscribeSensors() {
        // A sensor starts only when its switch name is in the list, which is why the subscriptions
        // may stay null.
        if (receiverList.contains(FlyModeConstants.MAGNETIC_FIELD)) {
            enableMagneticSensor();
        }

        if (receiverList.contains(FlyModeConstants.PRESSURE)) {
            enablePressureSensor();
        }
    }

    private void enablePressureSensor() {
        // Both sensor streams run on the subscribing thread and only log each smoothed value; the
        // subscription is kept so onDestroy can stop the sensor listener.
        airPressureSubscription = SensorService.observeAirPressure(this)
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .subscribe(value -> Log.d(TAG, "subscribeSensors [AIR PRESSURE]: "+value));
    }

    private void enableMagneticSensor() {
        magneticFieldSensorSubscription = SensorService.observeMagneticField(this)
                .subscribeOn(Schedulers.immediate())
                .observeOn(Schedulers.immediate())
                .subscribe(value -> Log.d(TAG, "subscribeSensors [MAGNETIC FIELD]: "+value));

    }


    // Main broadcast receiver which aggregates all actions
    private final BroadcastReceiver flyModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action leaves the map unchanged but still posts the current states.
            switch (intent.getAction()) {
                case FlyModeConstants.AIRPLANE_MODE_INTENT:
                    statesMap.put(FlyModeConstants.AIRPLANE_MODE, isAirplaneModeOn());
                    break;
                case FlyModeConstants.PHONE_CONNECTIVITY_STATE_INTENT:
                    statesMap.put(FlyModeConstants.NO_CONNECTIVITY, isTelephonyDisabled());
                    break;
                default:
                    break;
            }
            EventBus.getDefault().post(new ModeStateChangeEvent(statesMap));
        }
    };

    @Override
    public void onDestroy() {
        getApplicationContext().unregisterReceiver(flyModeReceiver);
        // The null checks cover sensors that were never enabled because their switch names were
        // absent.
        if (magneticFieldSensorSubscription != null && !magneticFieldSensorSubscription.isUnsubscribed())
            magneticFieldSensorSubscription.unsubscribe();
        if(airPressureSubscription!=null && !airPressureSubscription.isUnsubscribed())
            airPressureSubscription.unsubscribe();

        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Works only as a started service; returning null means clients cannot bind to it.
        return null;
    }

    private boolean isTelephonyDisabled() {
        TelephonyManager telephonyManager = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        // Treats the phone as having no connectivity when no network operator is reported, whether
        // null or empty.
        return telephonyManager.getNetworkOperator() == null || telephonyManager.getNetworkOperator().isEmpty();
    }

    private boolean isAirplaneModeOn() {
        // Reads the global airplane setting; any non-zero value means on, and an unset value
        // defaults to 0, meaning off.
        return Settings.Global.getInt(getApplicationContext().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
