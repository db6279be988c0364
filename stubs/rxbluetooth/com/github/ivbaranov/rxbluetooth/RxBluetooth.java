// Small replacement for the rxbluetooth library (RxJava 1 flavour), which no registry serves;
// written from its callers (BtSocketConnector, RxBtHelper) over android.bluetooth.
package com.github.ivbaranov.rxbluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public class RxBluetooth {

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;

    public RxBluetooth(Context context) {
        this.context = context;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /** Asks the user to make this device discoverable; the answer comes to the activity's onActivityResult. */
    public void enableDiscoverability(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE), requestCode);
    }

    public boolean startDiscovery() {
        return bluetoothAdapter.startDiscovery();
    }

    public boolean cancelDiscovery() {
        return bluetoothAdapter.cancelDiscovery();
    }

    /** Emits the adapter's scan mode each time it changes. */
    public Observable<Integer> observeScanMode() {
        return observeBroadcast(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED,
                intent -> intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.ERROR));
    }

    /** Emits each device found by discovery. */
    public Observable<BluetoothDevice> observeDevices() {
        return observeBroadcast(BluetoothDevice.ACTION_FOUND,
                intent -> intent.<BluetoothDevice>getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
    }

    /** Listens on an RFCOMM service record and emits the first socket it accepts. */
    public Observable<BluetoothSocket> observeBluetoothSocket(final String name, final UUID uuid) {
        return Observable.create(subscriber -> {
            BluetoothServerSocket serverSocket = null;
            try {
                serverSocket = bluetoothAdapter.listenUsingRfcommWithServiceRecord(name, uuid);
                final BluetoothServerSocket listening = serverSocket;
                subscriber.add(Subscriptions.create(() -> closeQuietly(listening)));
                BluetoothSocket socket = serverSocket.accept();
                subscriber.onNext(socket);
                subscriber.onCompleted();
            } catch (IOException e) {
                // closing the listening socket on unsubscribe is a cancel, not a failure
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            } finally {
                closeQuietly(serverSocket);
            }
        });
    }

    /** Connects to the device's RFCOMM service record and emits the connected socket. */
    public Observable<BluetoothSocket> observeConnectDevice(final BluetoothDevice device, final UUID uuid) {
        return Observable.create(subscriber -> {
            BluetoothSocket socket = null;
            try {
                socket = device.createRfcommSocketToServiceRecord(uuid);
                socket.connect();
                subscriber.onNext(socket);
                subscriber.onCompleted();
            } catch (IOException e) {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private <T> Observable<T> observeBroadcast(final String action, final Func1<Intent, T> extra) {
        return Observable.create((Subscriber<? super T> subscriber) -> {
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (action.equals(intent.getAction())) {
                        subscriber.onNext(extra.call(intent));
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(action));
            subscriber.add(Subscriptions.create(() -> context.unregisterReceiver(receiver)));
        });
    }

    private static void closeQuietly(BluetoothServerSocket serverSocket) {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
