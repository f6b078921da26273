/*
 * Serializes GATT operations for one connection. Callers enqueue actions, and the queue runs them
 * one at a time. Each action posts a message to the worker handler that GattEventHandler installs
 * on every connected event. The action in flight stays in currentAction until the receiver thread
 * in GattEventHandler handles the matching completion callback, clears it and calls processNext.
 * That thread also writes connectionState and gatt, and every failure path ends in the listener's
 * connectionFailed.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenvevo.analyticskit.RemoteConfig;

import logging.FileStore;

import java.util.concurrent.LinkedBlockingQueue;

@SuppressLint("MissingPermission")
public final class GattConnection implements GattEventHandler.GattListener {
    public final GattEventHandler gattCallback;
    public final ActionQueue actionQueue;
    public ConnectionListener listener;
    public BluetoothGatt gatt;
    /**
     * Holds a BluetoothProfile state: 2 connected, 0 disconnected, 3 disconnecting. It is set by
     * disconnect and by the connection-state handler in GattEventHandler.
     */
    public int connectionState;
    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Null until the first connected event. processNext runs actions only when gatt is set and the
     * state is 2, and the connected handler sets those together with this field.
     */
    public Handler workerHandler;

    public abstract static class ConnectionListener {
        public final GattTransport transport;

        public ConnectionListener(GattTransport transport) {
            this.transport = transport;
        }

        public abstract void connectionFailed();
    }

    public GattConnection(Context context, ConnectionListener listener, RemoteConfig remoteConfig) {
        this.context = context;
        this.listener = listener;
        this.actionQueue = new ActionQueue();
        this.gattCallback = new GattEventHandler(this, remoteConfig);
        // gattCallback is built before the adapter check, so its receiver thread is already
        // running when initialize fails and connectionFailed is reported from inside the
        // constructor.
        if (this.initialize()) {
            return;
        }
        listener.connectionFailed();
    }

    private boolean initialize() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                FileStore.logError("Unable to initialize Bluetooth adapter");
                return false;
            }
        }
        return true;
    }

    public final void disconnect() {
        if (this.bluetoothAdapter == null || this.gatt == null) {
            FileStore.logWarning("BluetoothAdapter not initialized");
        } else if (this.connectionState != 3 && this.connectionState != 0) {
            this.connectionState = 3;
            this.gatt.disconnect();
        }
    }

    /**
     * Enqueues the write, which starts at once only when no action is running and nothing else is
     * waiting.
     */
    public final void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] buffer) {
        this.actionQueue.add(new GattConnection.CharacteristicWriteAction(characteristic, buffer));
    }

    public final class NotificationEnableAction extends GattAction {
        public final BluetoothGattCharacteristic characteristic;

        public NotificationEnableAction(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }

        @Override
        public final void run() {
            GattConnection.this.actionQueue.currentAction = null;
            // This does not hold the queue, so another action may start before notifications are
            // enabled.
            GattConnection.this.workerHandler.obtainMessage(60, this.characteristic).sendToTarget();
        }
    }

    public final class CharacteristicWriteAction extends GattAction {
        public final BluetoothGattCharacteristic characteristic;
        public final byte[] value;

        public CharacteristicWriteAction(BluetoothGattCharacteristic characteristic, byte[] value) {
            this.characteristic = characteristic;
            this.value = value;
        }

        @Override
        public final void run() {
            Message message = GattConnection.this.workerHandler.obtainMessage(30,
                    new GattCallbackHandler.WriteRequest(characteristic, value));
            // currentAction is not cleared here, so the queue stays busy until the characteristic
            // write callback clears it and calls processNext.
            GattConnection.this.workerHandler.sendMessageDelayed(message, 5L);
        }
    }

    public final class DescriptorWriteAction extends GattAction {
        public final BluetoothGattDescriptor descriptor;

        public DescriptorWriteAction(BluetoothGattDescriptor mDescriptor) {
            this.descriptor = mDescriptor;
        }

        @Override
        public final void run() {
            // As with characteristic writes, the queue stays busy until the descriptor write
            // callback clears currentAction.
            GattConnection.this.workerHandler.obtainMessage(50, this.descriptor).sendToTarget();
        }
    }

    public abstract class GattAction {
        public abstract void run();
    }

    public final class ActionQueue extends LinkedBlockingQueue<GattAction> {
        public GattAction currentAction;

        @Override
        public final boolean add(GattAction action) {
            boolean result = super.add(action);
            // size() == 1 means the queue held only this action. When others are already waiting,
            // the completion handlers start them through processNext instead.
            if (this.currentAction == null && size() == 1) {
                processNext();
            }
            return result;
        }

        public final synchronized void processNext() {
            // On a lost connection the failure is reported, queued actions stay in place and no
            // action is started.
            if (gatt == null || GattConnection.this.connectionState != 2) {
                FileStore.logError("Device is disconnected, aborting");
                GattConnection.this.listener.connectionFailed();
            } else if (currentAction != null) {
                FileStore.logWarning("Already processing action, stack is busy");
            } else if (!isEmpty()) {
                currentAction = remove();
                currentAction.run();
            }
        }
    }
}
