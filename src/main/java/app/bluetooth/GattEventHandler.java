/*
 * Turns BluetoothGattCallback events into messages. Each callback wraps the gatt, the status and
 * the value read at callback time in a message object, then posts it with a code from 1 to 8 to a
 * handler on its own receiver thread. MessageHandler therefore processes events one at a time, in
 * arrival order. It treats the listener as the GattConnection, updates that connection's state and
 * action queue, and drives its GattTransport through service discovery, notification setup, write
 * accounting and incoming data. The connected event also creates the worker thread and handler
 * that GattConnection's queued actions post to.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.fenvevo.analyticskit.RemoteConfig;

import analytics.Analytics;
import app.model.ErrorType;
import events.AnalyticsEvent;
import io.core.ReaderSession;
import io.core.SessionState;
import logging.FileStore;
import util.HexUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class GattEventHandler extends BluetoothGattCallback {
    /**
     * Runs MessageHandler on receiverThread's looper. Every callback below posts here instead of
     * doing work on the thread that delivered the callback.
     */
    public final Handler handler;
    public final GattListener listener;
    public final HandlerThread receiverThread = new HandlerThread("BtSmart-Receiver");
    /**
     * When true, a disconnected callback is consumed in onConnectionStateChange and never reaches
     * MessageHandler. For that event the queue is not cleared and no fatal error is raised.
     */
    public boolean closing = false;
    public RemoteConfig remoteConfig;

    /**
     * Declares no methods. MessageHandler casts the listener to GattConnection, so any other
     * implementation fails with a ClassCastException on the first message.
     */
    public interface GattListener {
    }

    public GattEventHandler(GattListener listener, RemoteConfig remoteConfig) {
        // The thread must be started before the Handler is built, because HandlerThread.getLooper
        // returns null for a thread that was never started.
        this.receiverThread.start();
        this.handler = new Handler(this.receiverThread.getLooper(), new MessageHandler());
        this.listener = listener;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Status is null because change notifications carry none, and case 5 never reads it.
        this.handler.obtainMessage(5, new CharacteristicMessage(gatt, characteristic, null, characteristic.getValue())).sendToTarget();
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        this.handler.obtainMessage(3, new CharacteristicMessage(gatt, characteristic, status, characteristic.getValue())).sendToTarget();
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        this.handler.obtainMessage(4, new CharacteristicMessage(gatt, characteristic, status, characteristic.getValue())).sendToTarget();
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        //checking if this callback meant for close gatt
        if (closing && newState == BluetoothProfile.STATE_DISCONNECTED) {
            // The gatt is closed only when the remote flag is on; the BtCycle event is tracked
            // either way.
            if (remoteConfig.boolForIdentifier("proper_bt_disconnect")) {
                gatt.close();
            }

            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("bt_cycle", FileStore.connectionStateToString(newState));
            eventParams.put("bt_status", String.valueOf(status));
            eventParams.put("success", "true");
            Analytics.getInstance().track(new AnalyticsEvent("BtCycle", eventParams));

            return;
        }

        // Every other state change, including a disconnect while not closing, is forwarded as code
        // 1 before the analytics event is recorded.
        this.handler.obtainMessage(1, new ConnectionStateMessage(gatt, status, newState)).sendToTarget();
        //logging bt cycle
        Map<String, String> eventParams2 = new HashMap<>();
        eventParams2.put("bt_cycle", FileStore.connectionStateToString(newState));
        eventParams2.put("bt_status", String.valueOf(status));
        eventParams2.put("success", "true");
        Analytics.getInstance().track(new AnalyticsEvent("BtCycle", eventParams2));
    }

    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        this.handler.obtainMessage(6, new DescriptorMessage(gatt, descriptor, status, descriptor.getValue())).sendToTarget();
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        this.handler.obtainMessage(7, new DescriptorMessage(gatt, descriptor, status, descriptor.getValue())).sendToTarget();
    }

    @Override
    public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        this.handler.obtainMessage(8, new GattStatusMessage(gatt, status)).sendToTarget();
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        this.handler.obtainMessage(2, new GattStatusMessage(gatt, status)).sendToTarget();
    }

    /**
     * Base payload for service discovery and reliable-write completion. Status is boxed so change
     * notifications can carry null, and the handlers that unbox it only receive messages built
     * with a real status.
     */
    public class GattStatusMessage {
        public BluetoothGatt gatt;
        public Integer status;

        public GattStatusMessage(BluetoothGatt bluetoothGatt, Integer status) {
            this.gatt = bluetoothGatt;
            this.status = status;
        }
    }

    public final class CharacteristicMessage extends GattStatusMessage {
        public final byte[] value;
        public BluetoothGattCharacteristic characteristic;

        public CharacteristicMessage(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, Integer status, byte[] value) {
            super(gatt, status);
            this.characteristic = characteristic;
            this.value = value;
        }
    }

    public final class ConnectionStateMessage extends GattStatusMessage {
        public int state;

        public ConnectionStateMessage(BluetoothGatt gatt, Integer status, int state) {
            super(gatt, status);
            this.state = state;
        }
    }

    public final class DescriptorMessage extends GattStatusMessage {
        public final byte[] value;
        public BluetoothGattDescriptor descriptor;

        public DescriptorMessage(BluetoothGatt gatt, BluetoothGattDescriptor mDescriptor, Integer status, byte[] value) {
            super(gatt, status);
            this.descriptor = mDescriptor;
            this.value = value;
        }
    }

    public final class MessageHandler implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            // Codes match the posts above: 1 state, 2 services, 3 and 4 characteristic read and
            // write, 5 change, 6 and 7 descriptor read and write, 8 reliable write.
            switch (message.what) {
                case 1: {
                    ConnectionStateMessage connectionStateMessage = (ConnectionStateMessage) message.obj;
                    GattConnection connection = (GattConnection) GattEventHandler.this.listener;
                    BluetoothGatt gatt = connectionStateMessage.gatt;
                    int state = connectionStateMessage.state;
                    FileStore.connectionStateToString(state);
                    // States other than 2 and 0 only update connectionState and take no further
                    // action.
                    connection.connectionState = state;
                    if (state == 2) {
                        connection.gatt = gatt;
                        // Each connected event gets its own worker thread and handler; actions
                        // queued from now on go to this one, and the previous worker is quit.
                        if (connection.workerHandler != null) {
                            connection.workerHandler.getLooper().quitSafely();
                        }
                        HandlerThread workerThread = new HandlerThread("BtSmart-Worker");
                        workerThread.start();
                        GattCallbackHandler worker = new GattCallbackHandler(connection.gatt, new ListenerAdapter(connection));
                        connection.workerHandler = new Handler(workerThread.getLooper(), worker);
                        GattConnection.ConnectionListener callback = connection.listener;
                        // A closed transport still gets the new worker handler, but
                        // refreshConnection is skipped.
                        if (GattTransport.isClosed(callback.transport)) {
                            break;
                        }
                        callback.transport.refreshConnection();
                        break;
                    }
                    if (state == 0) {
                        // Pending actions are dropped so none runs against the lost link. The
                        // reader is then reset and the session gets a fatal error, unless the
                        // transport is closed.
                        connection.actionQueue.clear();
                        GattConnection.ConnectionListener callback = connection.listener;
                        if (GattTransport.isClosed(callback.transport)) {
                            break;
                        }
                        callback.transport.reader.reset();
                        ((ReaderSession) callback.transport.host).onFatalError(ErrorType.TRANSPORT_DISCONNECTED);
                    }
                    break;
                }
                case 2: {
                    GattStatusMessage gattServicesDiscovered = (GattStatusMessage) message.obj;
                    GattConnection connection = (GattConnection) GattEventHandler.this.listener;
                    int status = gattServicesDiscovered.status;
                    // Discovery is treated as the finished action, so the queue is released before
                    // the status check. processNext is not called here.
                    connection.actionQueue.currentAction = null;
                    if (status == 0) {
                        GattConnection.ConnectionListener callback = connection.listener;
                        if (GattTransport.isClosed(callback.transport)) {
                            break;
                        }
                        GattTransport transport = callback.transport;
                        BluetoothGatt transportGatt = transport.gattConnection.gatt;
                        // look for the first known reader service offered by the device
                        Iterator<UUID> iterator = transport.getServiceUuids().iterator();
                        UUID uuid;
                        // Service UUIDs are tried in the transport's order, and the first one the
                        // gatt offers wins. For example, if the list holds A then B and the device
                        // offers only B, B is chosen.
                        do {
                            if (!iterator.hasNext()) {
                                FileStore.logError("'Discovery failed: No card reader service found");
                                transport.onCommunicationFailed();
                                // Returning true here leaves handleMessage at once, just as break
                                // followed by the final return would.
                                return true;
                            }
                            uuid = iterator.next();
                        } while (transport.gattConnection.gatt.getService(uuid) == null);
                        BluetoothGattService service = transportGatt.getService(uuid);
                        transport.serviceUuid = service.getUuid();
                        transport.onServiceDiscovered(service);
                        break;
                    }
                    FileStore.logError(new StringBuilder("Discovery failed! Status code:")
                            .append(FileStore.gattStatusToString(status)).toString());
                    // Any non-zero status, that is anything but GATT success, fails the whole
                    // connection.
                    connection.listener.connectionFailed();
                    break;
                }
                case 3: {
                    CharacteristicMessage characteristicRead = (CharacteristicMessage) message.obj;
                    GattConnection connection = (GattConnection) GattEventHandler.this.listener;
                    int status = characteristicRead.status;
                    connection.actionQueue.currentAction = null;
                    // A successful read frees the queue for the next action. A failed read reports
                    // failure without advancing the queue.
                    if (status == 0) {
                        connection.actionQueue.processNext();
                        break;
                    }
                    FileStore.logError(new StringBuilder("Error reading characteristic! Status code: ")
                            .append(FileStore.gattStatusToString(status)).toString());
                    connection.listener.connectionFailed();
                    break;
                }
                case 4: {
                    CharacteristicMessage characteristicWrite = (CharacteristicMessage) message.obj;
                    GattConnection connection = (GattConnection) GattEventHandler.this.listener;
                    BluetoothGattCharacteristic characteristic = characteristicWrite.characteristic;
                    int status = characteristicWrite.status;
                    connection.actionQueue.currentAction = null;
                    if (status == 0) {
                        // The next action starts before pendingChunks is adjusted. Only writes to
                        // the transport's writeCharacteristic count as sent chunks.
                        connection.actionQueue.processNext();
                        GattConnection.ConnectionListener callback = connection.listener;
                        if (GattTransport.isClosed(callback.transport)) {
                            break;
                        }
                        if (characteristic.equals(callback.transport.writeCharacteristic)) {
                            callback.transport.pendingChunks--;
                        }
                        break;
                    }
                    FileStore.logError(new StringBuilder("Error writing characteristic! Status code ")
                            .append(FileStore.gattStatusToString(status)).toString());
                    connection.listener.connectionFailed();
                    break;
                }
                case 5: {
                    CharacteristicMessage characteristicChanged = (CharacteristicMessage) message.obj;
                    GattConnection connection = (GattConnection) GattEventHandler.this.listener;
                    BluetoothGattCharacteristic characteristic = characteristicChanged.characteristic;
                    byte[] value = characteristicChanged.value;
                    GattConnection.ConnectionListener callback = connection.listener;
                    if (GattTransport.isClosed(callback.transport)) {
                        break;
                    }
                    if (characteristic.equals(callback.transport.wakeupCharacteristic)) {
                        GattTransport transport = callback.transport;
                        // Only the first byte of the wakeup value is read, so this path expects a
                        // non-empty value.
                        transport.headerByte = value[0];
                        HexUtil.toHexDump(value);
                        // Header 48 or 51 goes to the ready branch below. Header 49 or 52 starts
                        // notification setup only while setup is neither under way nor done. Any
                        // other header is ignored.
                        if (transport.headerByte.byteValue() != 48 && transport.headerByte.byteValue() != 51) {
                            if (transport.headerByte.byteValue() != 49 && transport.headerByte.byteValue() != 52
                                    || transport.notificationsEnabled || transport.enablingNotifications) {
                                break;
                            }
                            transport.enablingNotifications = true;
                            transport.awake = false;
                            // For example, header 49 on a model that needs a wake delay, or while
                            // reconnecting or restarting, enables notifications after 2000 ms.
                            // Header 52, or 49 in any other case, enables them at once. Pending
                            // timeout callbacks are removed in both cases.
                            if (transport.headerByte.byteValue() == 49
                                    && (HexUtil.requiresWakeDelay(transport.deviceInfo.model)
                                    || transport.deviceInfo.reconnecting || transport.deviceInfo.restarting)) {
                                transport.timeoutHandler.removeCallbacksAndMessages(null);
                                transport.timeoutHandler.postDelayed(() -> transport.enableNotifications(transport.readCharacteristic), 2000L);
                                break;
                            }
                            transport.timeoutHandler.removeCallbacksAndMessages(null);
                            transport.enableNotifications(transport.readCharacteristic);
                            break;
                        }
                        // A ready header that arrives before any notification setup marks the
                        // transport awake and ready.
                        if (!transport.notificationsEnabled && !transport.enablingNotifications) {
                            transport.awake = true;
                            transport.onTransportReady();
                            break;
                        }
                        // With setup done or under way, only reconnect and legacy models react.
                        // The session drops to NOT_READY and both flags reset, so the next 49 or
                        // 52 header sets notifications up again.
                        if (!HexUtil.isReconnectModel(transport.deviceInfo.model) && !HexUtil.isLegacyModel(transport.deviceInfo.model)) {
                            break;
                        }
                        transport.awake = true;
                        ((ReaderSession) transport.host).setState(SessionState.NOT_READY);
                        transport.notificationsEnabled = false;
                        transport.enablingNotifications = false;
                        break;
                    }
                    // Notifications from the read characteristic carry data for the reader;
                    // changes on any other characteristic are ignored.
                    if (characteristic.equals(callback.transport.readCharacteristic)) {
                        callback.transport.reader.feed(value);
                    }
                    break;
                }
                case 6: {
                    DescriptorMessage descriptorRead = (DescriptorMessage) message.obj;
                    GattConnection connection = (GattConnection) GattEventHandler.this.listener;
                    int status = descriptorRead.status;
                    // Same handling as a characteristic read: success advances the queue, and any
                    // other status fails the connection.
                    connection.actionQueue.currentAction = null;
                    if (status == 0) {
                        connection.actionQueue.processNext();
                        break;
                    }
                    FileStore.logError(new StringBuilder("Error reading mDescriptor! Status code: ")
                            .append(FileStore.gattStatusToString(status)).toString());
                    connection.listener.connectionFailed();
                    break;
                }
                case 7: {
                    DescriptorMessage descriptorWrite = (DescriptorMessage) message.obj;
                    GattConnection connection = (GattConnection) GattEventHandler.this.listener;
                    BluetoothGattDescriptor descriptor = descriptorWrite.descriptor;
                    int status = descriptorWrite.status;
                    connection.actionQueue.currentAction = null;
                    if (status == 0) {
                        // After a successful write the queue moves on first. The transport then
                        // starts only for the read characteristic's configuration descriptor.
                        connection.actionQueue.processNext();
                        GattConnection.ConnectionListener callback = connection.listener;
                        // only the client characteristic configuration descriptor of the notify characteristic counts
                        if (GattTransport.isClosed(callback.transport) || !descriptor.getCharacteristic().equals(callback.transport.readCharacteristic)
                                || !descriptor.getUuid().equals(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))) {
                            break;
                        }
                        GattTransport transport = callback.transport;
                        // With notificationsEnabled set, later 49 or 52 headers are ignored, and
                        // later 48 or 51 headers take the reconnect and legacy branch.
                        transport.enablingNotifications = false;
                        transport.notificationsEnabled = true;
                        transport.start();
                        break;
                    }
                    FileStore.logError(new StringBuilder("Error writing descriptor! Status code ")
                            .append(FileStore.gattStatusToString(status)).toString());
                    connection.listener.connectionFailed();
                    break;
                }
                case 8: {
                    GattConnection.ActionQueue queue = ((GattConnection) GattEventHandler.this.listener).actionQueue;
                    // The reliable-write status is not checked; the queue always advances.
                    queue.currentAction = null;
                    queue.processNext();
                    break;
                }
                default:
                    // Any code outside 1 to 8 throws on the receiver thread.
                    throw new IllegalArgumentException("Unkown message type");
            }
            return true;
        }
    }

}
