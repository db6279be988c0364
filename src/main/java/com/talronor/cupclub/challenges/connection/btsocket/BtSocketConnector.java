package com.talronor.cupclub.challenges.connection.btsocket;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import com.github.ivbaranov.rxbluetooth.BluetoothConnection;
import com.github.ivbaranov.rxbluetooth.RxBluetooth;

import java.io.IOException;
import java.util.UUID;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * This class allows creating connection between two devices.
 * There is always one server and one client. Server accept connections, client tries to connect to servers.
 * When device starts it searches new devices nearby. When it finds any device whose name contains "cup",
 * then it tries to be the client who tries to connect to that device.
 *
 * At same time as client searches new devices, as server it accepts other connection, waiting for connection from client.
 *
 * After connection is established, subclass will be notified. User messages will be send using socket.
 *
 * Client can check if connection is established.
 */
abstract class BtSocketConnector {

    public static final String TAG = BtSocketConnector.class.getSimpleName();

    private Subscription devicesSubscription;
    private Subscription openSocketSubscription;
    private Subscription ioSubscription;
    private RxBluetooth rxBluetooth;
    private BluetoothConnection bluetoothConnection;


    private BluetoothSocket socket;
    private boolean connected;

    BtSocketConnector(Context context){
        this.rxBluetooth = new RxBluetooth(context);
        beOpenForConnections();
        initBtClient();
        connected = false;
    }

    private void initBtClient() {

        // Discovery is started before subscribing to found devices. The result is only logged, and
        // the subscription is made even if discovery did not start.
        boolean started = rxBluetooth.startDiscovery();
        Log.d(TAG, "initBtClient: Started discovery? " + started);
        // Discovery emissions run on the computation scheduler, and observeOn(immediate) keeps
        // them there. The connect callbacks therefore do not run on the main thread. A device that
        // refuses the connection is reported through onError and ends the client side.
        devicesSubscription = rxBluetooth.observeDevices()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.immediate())
                .doOnNext(device -> Log.d(TAG, "not filtered: " + device.getName()))
                .filter(device -> isInteresting(device))
                .doOnNext(device -> Log.d(TAG, "filtered: " + device.getName()))
                .doOnError(throwable -> onError(throwable))
                .flatMap(device -> {
                    Log.d(TAG, "try to connect to: " + device.getName());
                    return rxBluetooth
                            .observeConnectDevice(device, UUID.fromString(Config.uuid));
                })
                .subscribe(this::initConnection, throwable -> onError(throwable));
    }

    private void beOpenForConnections() {
        // The listening side runs on a new thread, separate from discovery. Accepted sockets from
        // devices whose name lacks "cup" are filtered out. A failure to listen, e.g. with Bluetooth
        // off, is reported by doOnError and ends only this side.
        openSocketSubscription = rxBluetooth
                .observeBluetoothSocket(Config.NAME_SECURE, UUID.fromString(Config.uuid))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.immediate())
                .doOnError(throwable -> onError(throwable))
                .filter(socket -> filterSocket(socket))
                .subscribe(socket -> initConnection(socket), throwable -> { });
    }

    /**
     * Reached from both the client path and the server path. The first stream that subscribes wins
     * the connection.
     */
    final void initConnection(BluetoothSocket socket) {

        try {
            bluetoothConnection = new BluetoothConnection(socket);
            ioSubscription = bluetoothConnection
                    .observeStringStream()
                    .observeOn(Schedulers.immediate())
                    .subscribeOn(Schedulers.io())
                    .doOnError(throwable -> {
                        onError(throwable);
                        connected = false;
                        closeSocket(socket);
                    })
                    .doOnTerminate(() -> {
                        onError(new Throwable("Connection terminated"));
                        connected = false;
                        closeSocket(socket);
                    })
                    .doOnSubscribe(() -> {
                        connected = true;
                        this.socket = socket;
                        devicesSubscription.unsubscribe();
                        openSocketSubscription.unsubscribe();
                        onConnected();
                    })
                    .subscribe(message -> onMessage(message),
                            throwable -> {
                                onError(throwable);
                            });
        } catch (Exception e) {
            Log.d(TAG, "initConnection: " + e.getMessage());
            this.onError(e);
        }

    }

    private static void closeSocket(BluetoothSocket socket){
        if(socket != null){
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "closeSocket: ",e );
            }
        }
    }

    /**
     * Each subscription and the connection are checked for null or already-unsubscribed state, so
     * close may be called more than once. Any exception is only logged.
     */
    void close(){
        try {
            rxBluetooth.cancelDiscovery();
            closeSocket(socket);
            if(devicesSubscription != null && !devicesSubscription.isUnsubscribed()){
                devicesSubscription.unsubscribe();
            }
            if(openSocketSubscription != null && !openSocketSubscription.isUnsubscribed()){
                openSocketSubscription.unsubscribe();
            }
            if(bluetoothConnection != null){
                bluetoothConnection.closeConnection();
            }
            if(ioSubscription != null && !ioSubscription.isUnsubscribed()){
                ioSubscription.unsubscribe();
            }
            bluetoothConnection = null;
            connected = false;

        } catch (Exception e) {
            Log.e(TAG, "close: ");
        }
    }

    private static Boolean isCorrectValue(String value){
        return value != null && !value.isEmpty();
    }

    abstract void onConnected();

    abstract void onMessage(String message);

    abstract void onError(Throwable throwable);

    abstract void onPlayerFound(String name);

    final Boolean filterSocket(BluetoothSocket socket){
        Log.d(TAG, "filterSocket: ");
        if (isInteresting(socket.getRemoteDevice())) {
            return true;
        }
        return false;
    }

    final Boolean isInteresting(BluetoothDevice device){
        Log.d(TAG, "isInteresting: ");
        // The match is case-sensitive and skips devices with no name. Every match also notifies
        // onPlayerFound, for discovered devices and accepted sockets alike.
        if(device.getName() != null && device.getName().contains(Config.PLAYER_TAG)) {

            onPlayerFound(device.getName());
            return true;
        }
        return false;
    }



    /**
     * Each message is terminated with a carriage return. Before a connection exists, the message
     * is dropped silently.
     */
    void send(String message) {
        if(bluetoothConnection != null)
            bluetoothConnection.send(message + "\r");
    }

    /**
     * Both the connection object and the flag are required. The flag is cleared on error or
     * termination while the connection object may still be set.
     */
    boolean isConnected(){
        return bluetoothConnection != null && connected;
    }


}
