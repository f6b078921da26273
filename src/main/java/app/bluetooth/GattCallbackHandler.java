/*
 * Runs queued GATT requests. Each Message's what code selects one BluetoothGatt call, and its obj
 * carries the target, so a Handler given this callback issues the requests one by one on its
 * Looper's thread. Only whether Android started a request is checked here. A refusal is logged and
 * reported to the GattErrorListener.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Message;

import timber.log.Timber;

public final class GattCallbackHandler implements Handler.Callback {
    public final BluetoothGatt gatt;

    /**
     * Called once per refused request with no detail; the cause goes only to the log.
     */
    public final GattErrorListener callback;

    public GattCallbackHandler(BluetoothGatt gatt, GattErrorListener callback) {
        this.gatt = gatt;
        this.callback = callback;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // A false return means Android did not start the request. Each failure is reported through
        // callback.
        switch (message.what) {
            // Codes and obj types: 60 takes a characteristic for notifications, 10 uses no obj, 20
            // takes a characteristic, 30 a WriteRequest, and 40 and 50 a descriptor.
            case 60:
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) message.obj;
                // This enables notification delivery locally only; any descriptor write has to
                // come through code 50.
                if (!gatt.setCharacteristicNotification(characteristic, true)) {
                    Timber.e("Error enabling notifications for " + characteristic.getUuid());
                    callback.onFailure();
                }
                break;
            case 10:
                if (!gatt.discoverServices()) {
                    Timber.e("Error discovering services");
                    callback.onFailure();
                }
                break;
            case 20:
                characteristic = (BluetoothGattCharacteristic) message.obj;
                if (!gatt.readCharacteristic(characteristic)) {
                    Timber.e("Error reading characteristic " + characteristic.getUuid());
                    callback.onFailure();
                }
                break;
            case 30:
                WriteRequest request = (WriteRequest) message.obj;
                byte[] value = request.value;
                characteristic = request.characteristic;
                // Setting the value at dispatch rather than when queuing means each queued
                // WriteRequest keeps its own bytes until its turn.
                characteristic.setValue(value);
                if (!gatt.writeCharacteristic(characteristic)) {
                    Timber.e("Error writing characteristic " + characteristic.getUuid());
                    callback.onFailure();
                }
                break;
            case 40:
                BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor) message.obj;
                if (!gatt.readDescriptor(descriptor)) {
                    Timber.e("Error reading descriptor " + descriptor.getUuid());
                    callback.onFailure();
                }
                break;
            case 50:
                descriptor = (BluetoothGattDescriptor) message.obj;
                if (!gatt.writeDescriptor(descriptor)) {
                    Timber.e("Error writing descriptor " + descriptor.getUuid());
                    callback.onFailure();
                }
                break;
            default:
                // Unknown codes throw rather than being ignored, so a bad what value surfaces on
                // the handler thread.
                throw new IllegalArgumentException("Unkown message type");
        }
        // Returning true marks the message as handled for the Handler.
        return true;
    }

    /**
     * Bundles a characteristic with the bytes to write, since one Message obj carries only one
     * object.
     */
    public static final class WriteRequest {
        public final BluetoothGattCharacteristic characteristic;
        public final byte[] value;

        public WriteRequest(BluetoothGattCharacteristic characteristic, byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }
    }


    public interface GattErrorListener {
        void onFailure();
    }
}
