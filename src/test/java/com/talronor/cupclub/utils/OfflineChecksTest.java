/*
 * Tests the fly-mode service and the network state provider by setting shadowed system state,
 * sending the matching broadcasts and idling the main looper. The state set includes the airplane
 * setting, the telephony operator, sensors and the active network. Events records every
 * ModeStateChangeEvent posted on the default EventBus so the sequence can be compared.
 * connectivityReceivers counts receivers for CONNECTIVITY_ACTION to show that subscribing adds one
 * and unsubscribing removes it. The last part runs ObservableUtils.networkRetryLogic against the
 * provider, so a failed call is retried once the network returns.
 */
package com.talronor.cupclub.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.utils.offlinecheck.FlyModeConstants;
import com.talronor.cupclub.utils.offlinecheck.FlyModeService_;
import com.talronor.cupclub.utils.offlinecheck.ModeStateChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscription;

/** Issue 11: fly mode and network state. */
@RunWith(RobolectricTestRunner.class)
public class OfflineChecksTest {

    public static class Events {
        final List<HashMap<String, Boolean>> states = new ArrayList<>();
        final List<Boolean> inAirPlane = new ArrayList<>();

        @Subscribe
        public void onEvent(ModeStateChangeEvent event) {
            // A copy is kept, so each entry is the state as it was at that event.
            states.add(new HashMap<>(event.getStateMap()));
            inAirPlane.add(event.isInAirPlane());
        }
    }

    /**
     * Cast to Application so shadowOf gives access to started services and registered receivers.
     */
    private final Application app = (Application) TestSupport.context();

    @Test
    public void flyModeServiceFromTheMainScreenPostsAirplaneMode() {
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A non-empty operator makes telephony count as available when the service starts.
        shadowOf(telephony).setNetworkOperator("26001");
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        // The main screen starts the service; the intent names the two receivers it should listen
        // on.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FlyModeService_.class.getName(), started.getComponent().getClassName());
        assertEquals(Arrays.asList(FlyModeConstants.AIRPLANE_MODE_INTENT, FlyModeConstants.PHONE_CONNECTIVITY_STATE_INTENT),
                started.getStringArrayListExtra(FlyModeConstants.LIST_RECEIVERS));

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The service is run from that same intent, and starting it posts one event that is
            // not in the air.
            Robolectric.buildService(FlyModeService_.class, started).create().startCommand(0, 1);
            assertEquals(Arrays.asList(false), events.inAirPlane);

            Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
            app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
            ShadowLooper.idleMainLooper();
            // Index 1 is the event posted by the airplane broadcast.
            assertEquals(Boolean.TRUE, events.states.get(1).get(FlyModeConstants.AIRPLANE_MODE));
            assertEquals(Arrays.asList(false, true), events.inAirPlane);

            // airplane mode off, but no operator: lost telephony alone counts as in the air
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
            app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
            // Airplane off posts false, then the empty operator posts true, so index 3 flags no
            // connectivity.
            shadowOf(telephony).setNetworkOperator("");
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            ShadowLooper.idleMainLooper();
            assertEquals(Arrays.asList(false, true, false, true), events.inAirPlane);
            assertEquals(Boolean.TRUE, events.states.get(3).get(FlyModeConstants.NO_CONNECTIVITY));
        } finally {
            // Done in finally, so a failed assertion still leaves the default bus free of this
            // subscriber and closes the main screen.
            EventBus.getDefault().unregister(events);
            main.pause().stop().destroy();
        }
    }

    @Test
    public void flyModeServiceStopsTheSensorsItWasAskedForWhenDestroyed() {
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Both sensors must exist for the service to listen on them, one listener each.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE));
        Intent intent = new Intent(app, FlyModeService_.class).putStringArrayListExtra(FlyModeConstants.LIST_RECEIVERS,
                new ArrayList<>(Arrays.asList(FlyModeConstants.MAGNETIC_FIELD, FlyModeConstants.PRESSURE)));
        ServiceController<FlyModeService_> service = Robolectric.buildService(FlyModeService_.class, intent)
                .create().startCommand(0, 1);
        assertEquals(2, shadowOf(sensorManager).getListeners().size());
        service.destroy();
        assertEquals(0, shadowOf(sensorManager).getListeners().size());
    }

    @Test
    public void losingAndRegainingTheNetworkReachesTheListeners() {
        TestSupport.backend();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network makes the provider report online.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        NetworkStateChangeProvider provider = NetworkStateChangeProvider_.getInstance_(app);
        List<Boolean> states = new ArrayList<>();
        // Counted before subscribing, so receivers registered elsewhere do not affect the check.
        long receivers = connectivityReceivers();
        Subscription listener = provider.getNetworkStateChanges().subscribe(states::add);
        assertEquals(receivers + 1, connectivityReceivers());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // A null active network counts as offline.
        assertFalse(provider.isOnline());
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(provider.isOnline());
        // Each broadcast emits one value, in order.
        assertEquals(Arrays.asList(false, true), states);
        listener.unsubscribe();
        assertEquals(receivers, connectivityReceivers());

        // the retry the sync uses: an error while offline waits for the network, then tries again
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AtomicInteger attempts = new AtomicInteger();
        List<String> results = new ArrayList<>();
        // The first attempt throws IOException and the second returns synced.
        Observable.fromCallable(() -> {
            if (attempts.incrementAndGet() == 1) {
                throw new IOException("offline");
            }
            return "synced";
        }).compose(ObservableUtils.networkRetryLogic(provider)).subscribe(results::add);
        // A broadcast while still offline triggers no retry, so attempts stays 1.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(1, attempts.get());
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The retry may end asynchronously, so the test polls for its result.
        TestSupport.waitFor("the retry", () -> !results.isEmpty());
        assertEquals(Arrays.asList("synced"), results);
    }

    /**
     * Counts registered receivers whose filter includes CONNECTIVITY_ACTION.
     */
    private long connectivityReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)).count();
    }
}
