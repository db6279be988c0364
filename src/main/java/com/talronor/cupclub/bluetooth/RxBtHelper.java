/*
 * Runs the Bluetooth side of a two-player session through RxBluetooth. A device makes itself
 * findable with startConnectivity and finds others with devicesObservable. It then either listens
 * with openMySocket or dials with connectToDevice, keeping only devices whose name carries the
 * player tag. The resulting socket goes to initBtConnection, which stores the one shared
 * BluetoothConnection that write, sendImage and destroy use, so initBtConnection must come first.
 */
package com.talronor.cupclub.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import com.talronor.cupclub.utils.StringUtils;
import com.github.ivbaranov.rxbluetooth.Action;
import com.github.ivbaranov.rxbluetooth.BluetoothConnection;
import com.github.ivbaranov.rxbluetooth.RxBluetooth;

import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxBtHelper {

    public static final String TAG = RxBtHelper.class.getSimpleName();
    /**
     * Passed with the discoverability prompt so the Activity can recognise its result.
     */
    private static final int REQUEST_DISCOVERABLE_CODE = 42;
    private RxBluetooth rxBluetooth;
    private BluetoothConnection bluetoothConnection;

    public RxBtHelper(Context context) {
        rxBluetooth = new RxBluetooth(context);
    }

    public Observable<Integer> startConnectivity(Activity activity) {
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            return Observable.error(new IllegalStateException("No Bluetooth adapter"));
        }
        // Tags this device's own name so other players' isPlayer check matches it. For example,
        // "Pixel" becomes "Pixelcup", while a name that already contains the tag is left alone.
        if (!StringUtils.containsStringCaseInsensitive(BluetoothAdapter.getDefaultAdapter().getName(), Constants.PLAYER_TAG)) {
            BluetoothAdapter.getDefaultAdapter().setName(BluetoothAdapter.getDefaultAdapter().getName() + Constants.PLAYER_TAG);
            Log.d(TAG, "changed device name");
        }

        if (BluetoothAdapter.getDefaultAdapter().getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            // Asks for discoverability only when the device is not already connectable and
            // discoverable. The returned stream emits only when the scan mode reaches that state.
            rxBluetooth.enableDiscoverability(activity, REQUEST_DISCOVERABLE_CODE);
        }

        return rxBluetooth.observeScanMode()
                .filter(Action.isEqualTo(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE))
                .subscribeOn(Schedulers.computation());
    }

    public Observable<BluetoothDevice> devicesObservable() {
        // Discovery starts as soon as this method is called, before anything subscribes.
        rxBluetooth.startDiscovery();
        return rxBluetooth.observeDevices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
            .filter(this::isInteresting)
            .doOnError(e -> Log.d(TAG, "devicesObservable: ", e));
    }

    public Observable<BluetoothSocket> openMySocket() {
        return rxBluetooth.observeBluetoothSocket(Constants.NAME_SECURE, UUID.fromString(Constants.uuid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .filter(this::filterSocket)
                .doOnError(throwable -> connectionError(throwable));
    }

    /**
     * A listening socket is kept only when its remote device's name carries the player tag.
     */
    final Boolean filterSocket(BluetoothSocket bluetoothSocket) {
        return isInteresting(bluetoothSocket.getRemoteDevice());
    }

    public Observable write(Object content) {
        // bluetoothConnection stays null until initBtConnection succeeds. Calling this earlier
        // makes the callable throw, and that arrives as an error on the returned stream.
        return Observable.fromCallable(() -> bluetoothConnection.send(Parser.toJson(content)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread());
    }

    public Observable sendImage(ImageObject io) {
        return Observable.fromCallable(() -> bluetoothConnection.send(Parser.toJson(io)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread());

    }

    public Observable<BluetoothSocket> connectToDevice(BluetoothDevice device) {
        return rxBluetooth.observeConnectDevice(device, UUID.fromString(Constants.uuid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> connectionError(throwable));
    }

    public Observable<String> initBtConnection(BluetoothSocket socket){
        Observable<String> btStringObsv = null;
        try {
            bluetoothConnection = new BluetoothConnection(socket);
            // Null or empty strings from the stream are dropped by isCorrectValue.
            btStringObsv = bluetoothConnection.observeStringStream().filter(this::isCorrectValue);
        }
        catch (Exception e){
            // On failure the exception is only logged and the method returns null, so callers must
            // check the result.
            Log.d(TAG, "initBtConnection: ");
        }

        return btStringObsv;
    }

    public void destroy(){
        try {
            // Discovery is cancelled first, so it still stops when no connection was made and
            // closing throws.
            rxBluetooth.cancelDiscovery();
            bluetoothConnection.closeConnection();
        }
        catch (Exception e){
            Log.d(TAG, "destroy: ", e);
        }

    }

    final void connectionError(Throwable t) {
        Log.d(TAG, "connectionError: ", t);
    }

    final Boolean isCorrectValue(String value){
        return value != null && !value.isEmpty();
    }

    final Boolean isInteresting(BluetoothDevice bluetoothDevice) {
        // Devices without a name are rejected here, before isPlayer reads the name.
        return bluetoothDevice.getName() != null && isPlayer(bluetoothDevice);
    }

    private boolean isPlayer(BluetoothDevice device) {
        return StringUtils.containsStringCaseInsensitive(device.getName(), Constants.PLAYER_TAG);
    }
}
