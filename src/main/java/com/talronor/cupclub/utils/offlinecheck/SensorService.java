/*
 * Turns the device's pressure and magnetic field sensors into RxJava Observables of doubles and
 * smooths them. Each get method registers a sensor listener when subscribed, emits on every
 * reading, and unregisters when unsubscribed. Each observe method collects those readings in
 * batches, 3 for pressure and 5 for the magnetic field, and passes each batch through
 * SignalProcessingUtil's collectionToArray, performMedianFiltering and getMean. As a result, one
 * value comes out per batch.
 */
package com.talronor.cupclub.utils.offlinecheck;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.talronor.cupclub.utils.SignalProcessingUtil;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class SensorService {
    public static final String TAG = SensorService.class.getSimpleName();
    /**
     * Limits used by the low checks below: pressure readings under 970 and field magnitudes under
     * 25 count as low.
     */
    private static final double airPressureThreshold = 970;
    private static final double magneticThreshold = 25;

    public static Observable<Double> getAirPressure(Context context) {
        return Observable.create(subscriber -> {
            SensorManager sensorManager = (SensorManager)
                    context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensorMag = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            SensorEventListener listener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    Log.i(TAG, "onSensorChanged [AIR_PRESSURE]: " + sensorEvent.values[0]);
                    // Rounds to the nearest whole value before emitting, so a reading of 1013.4 is
                    // emitted as 1013.0.
                    Integer value = Math.round(sensorEvent.values[0]);
                    subscriber.onNext((double) value);
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {
                    // NOP
                }
            };
            sensorManager.registerListener(listener, sensorMag,
                    SensorManager.SENSOR_DELAY_NORMAL);
            // Unsubscribing stops the sensor.
            subscriber.add(Subscriptions.create(() -> sensorManager.unregisterListener(listener)));
        });
    }


    public static Observable<Double> getMagneticFieldObservable(Context context) {
        return Observable.create(subscriber -> {
            SensorManager sensorManager = (SensorManager)
                    context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensorMag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            SensorEventListener listener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    Log.i(TAG, "onSensorChanged [MAGNETIC_FIELD]: magnetic field value: x,y,z "
                            + sensorEvent.values[0] + " " + sensorEvent.values[1] + " " + sensorEvent.values[2]);
                    // Emits the magnitude of the field vector rather than the separate axes.
                    subscriber.onNext(getMagneticFieldVectorLength(sensorEvent));
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {
                }
            };
            sensorManager.registerListener(listener, sensorMag,
                    SensorManager.SENSOR_DELAY_NORMAL);
            // Unsubscribing stops the sensor.
            subscriber.add(Subscriptions.create(() -> sensorManager.unregisterListener(listener)));
        });
    }

    public static Observable<Double> observeAirPressure(Context context) {
        // buffer(3) emits one list per three readings, so a value comes out only on every third
        // sensor event.
        return getAirPressure(context).buffer(3)
                .map(SignalProcessingUtil::collectionToArray)
                .map(SignalProcessingUtil::performMedianFiltering)
                .map(SignalProcessingUtil::getMean);
    }

    public static Observable<Double> observeMagneticField(Context context) {
        // The magnetic field is smoothed over five readings, so it updates less often than
        // pressure.
        return getMagneticFieldObservable(context).buffer(5)
                .map(SignalProcessingUtil::collectionToArray)
                .map(SignalProcessingUtil::performMedianFiltering)
                .map(SignalProcessingUtil::getMean);
    }

    private static Double getMagneticFieldVectorLength(SensorEvent sensorEvent) {
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];

        // Euclidean length of the x, y, z vector; for example, readings 3, 4 and 12 give 13.
        return Math.sqrt(x * x + y * y + z * z);
    }

    private static boolean isAirPressureLow(double airPressure) {
        // Strictly less than: 965 is low, while 970 is not.
        return (airPressure < airPressureThreshold);
    }

    private static boolean isMagneticVectorLow(double vectorLength) {
        // Strictly less than, so a magnitude of exactly 25 is not low.
        return vectorLength < magneticThreshold;
    }

}
