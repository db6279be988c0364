// Small replacement for the rxbluetooth library (RxJava 1 flavour), which no registry serves;
// written from its callers (BtSocketConnector, RxBtHelper). Text over a connected socket.
package com.github.ivbaranov.rxbluetooth;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import rx.Observable;

public class BluetoothConnection {

    private final BluetoothSocket socket;
    private final InputStream inputStream;
    private final OutputStream outputStream;

    public BluetoothConnection(BluetoothSocket socket) throws IOException {
        this.socket = socket;
        this.inputStream = socket.getInputStream();
        this.outputStream = socket.getOutputStream();
    }

    /** Writes the text to the socket; false when the write fails. */
    public boolean send(String text) {
        try {
            outputStream.write(text.getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads the socket as text and emits each line ended by '\r' or '\n'; completes at end of stream. */
    public Observable<String> observeStringStream() {
        return Observable.create(subscriber -> {
            Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            try {
                int c;
                while (!subscriber.isUnsubscribed() && (c = reader.read()) != -1) {
                    if (c == '\r' || c == '\n') {
                        subscriber.onNext(line.toString());
                        line.setLength(0);
                    } else {
                        line.append((char) c);
                    }
                }
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
    }

    public void closeConnection() {
        try {
            inputStream.close();
            outputStream.close();
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
