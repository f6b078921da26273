/*
 * Base Bluetooth LE transport whose constructor starts the GATT connection at once. start() writes
 * the wakeup payload and arms a failure timeout, write() splits outgoing bytes into 20-byte
 * characteristic writes, and onFrame() passes frames on to the ReaderSession host. Subclasses
 * supply the service UUIDs, the wakeup payload, service handling and optional byte encoding.
 * Pairing runs through BondTask, BondStateReceiver and continueBonding. Failures end in
 * onCommunicationFailed, which closes through the disposed flag and reports to the host.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.fenvevo.analyticskit.RemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import device.DeviceInfo;
import io.core.FrameDecoder;
import io.core.ReaderSession;
import io.frame.BaseMessage;
import io.frame.ProtocolException;
import util.HexUtil;
import logging.FileStore;
import analytics.Analytics;
import events.AnalyticsEvent;

public abstract class GattTransport implements Transport, FrameDecoder.FrameListener {
    public final TransportHost host;
    public final DeviceInfo deviceInfo;
    public final Context context;
    public final Handler timeoutHandler;
    public Handler bondHandler;

    public boolean awake;
    public boolean pairing;
    public GattConnection gattConnection;
    public Runnable wakeupTask;
    public BondStateReceiver bondReceiver;
    /**
     * Number of chunks queued by the last write(). A nonzero value makes the next write drop the
     * earlier queue first.
     */
    public int pendingChunks = 0;
    /**
     * Set once by close(). After that, isClosed() is true and onCommunicationFailed() returns
     * early.
     */
    public AtomicBoolean disposed = new AtomicBoolean();
    public final long startTimeMillis;

    public UUID serviceUuid;

    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic bondCharacteristic;
    public BluetoothGattCharacteristic readCharacteristic;
    public BluetoothGattCharacteristic wakeupCharacteristic;

    /**
     * startWakeup() unboxes this, so it must be non-null before start(); close() resets it to
     * null.
     */
    public Byte headerByte;
    public boolean notificationsEnabled, enablingNotifications;
    /**
     * Reset by every write(). It marks that a special status frame for that write has already
     * reached the host.
     */
    public boolean firstFrameSeen;

    public FrameDecoder reader;

    public RemoteConfig config;

    public GattTransport(
            Context context,
            TransportHost host,
            DeviceInfo deviceInfo,
            RemoteConfig config
    ) {
        this.context = context;
        this.host = host;
        this.deviceInfo = deviceInfo;
        this.timeoutHandler = new Handler();
        this.bondHandler = new Handler();
        this.wakeupTask = new Runnable() {
            @Override
            public void run() {
                gattConnection.writeCharacteristic(wakeupCharacteristic, new byte[]{0x00});
            }
        };
        this.config = config;
        this.gattConnection = new GattConnection(
           context,
            new GattConnection.ConnectionListener(this) {
               @Override
               public void connectionFailed() {
                   if (isClosed(GattTransport.this)) {
                       return;
                   }
                   onCommunicationFailed();
               }
            },
            config
        );
        // setup() runs from this superclass constructor, before subclass field initializers and
        // constructor bodies, so overrides must not rely on subclass fields being set.
        setup();
        HashMap<String, String> stringHashMap = new HashMap<>();
        startTimeMillis = System.currentTimeMillis();
        boolean connected = false;
        String address = deviceInfo.address;
        BluetoothAdapter adapter = gattConnection.bluetoothAdapter;
        if (adapter != null && address != null) {
            if (gattConnection.gatt != null) {
                throw new RuntimeException("BluetoothGATT not null");
            }
            BluetoothDevice remoteDevice = adapter.getRemoteDevice(address);
            if (remoteDevice == null) {
                FileStore.log("Device not found. Unable to connect.");
            } else {
                // isConnected() needs connectionState 2 and a GATT handle, so the transport is not
                // yet connected when connectGatt returns.
                gattConnection.connectionState = 1;
                remoteDevice.toString();
                remoteDevice.connectGatt(gattConnection.context, false, gattConnection.gattCallback);
                connected = true;
            }
        }
        // Success only means the connect call was issued. When the adapter, address or remote
        // device is missing, the transport is failed and the host notified before this constructor
        // returns.
        if (connected) {
            stringHashMap.put("bt_cycle", "call_to_gatt");
            stringHashMap.put("success", "true");
            Analytics.getInstance().track(new AnalyticsEvent("BtCycle", stringHashMap));
            return;
        }
        onCommunicationFailed();
        stringHashMap.put("bt_cycle", "call_to_gatt");
        stringHashMap.put("success", "false");
        Analytics.getInstance().track(new AnalyticsEvent("BtCycle", stringHashMap));
    }

    public abstract void setup();

    public abstract byte[] getWakeupPayload();

    public abstract List<UUID> getServiceUuids();

    public abstract void onServiceDiscovered(BluetoothGattService service);

    public void onTransportReady() {
        sendTransportReady();
    }


    /**
     * Identity by default. write() applies it before chunking, so an encoding that grows the data
     * also raises the chunk count.
     */
    public byte[] encodeOutgoing(byte[] data) {
        return data;
    }

    /**
     * Identity by default. It is applied before parsing, and null or empty output is still
     * forwarded to the host.
     */
    public byte[] decodeIncoming(byte[] data) {
        return data;
    }

    public static boolean isClosed(GattTransport gattTransport) {
        return gattTransport.disposed.get();
    }

    @Override
    public final void onFrame(byte[] data) {
        HexUtil.logRaw(data);
        data = decodeIncoming(data);
        // Frames that fail to parse, or that are not special status frames, count as complete.
        // Only a repeated special status frame within one write is held back and just logged.
        // Example: after write(), status frame A goes to the host, a later status frame B is only
        // logged, and a data frame C goes to the host.
        boolean frameLooksComplete = true;
        if (data != null && data.length != 0) {
            BaseMessage message = null;
            try {
                message = new BaseMessage(data);
            } catch (ProtocolException e) {
                // Not a valid message
            }
            // only the first special status frame after a write is passed on
            if (message != null && message.isSpecialStatus()) {
                if (firstFrameSeen) {
                    frameLooksComplete = false;
                } else {
                    firstFrameSeen = true;
                    HexUtil.logDecoded(data);
                }
            }
        }

        if (frameLooksComplete) {
            HexUtil.logDecoded(data);
            ((ReaderSession) host).onResponseReceived(data);
        } else {
            HexUtil.logDecoded(data);
        }
    }

    @Override
    public final synchronized void write(byte[] data) {
        // Chunks from an earlier write may still be queued. They are dropped, together with
        // pending worker callbacks, before the new ones are queued.
        if (pendingChunks != 0) {
            FileStore.log("Queue not empty, clearing queue");
            gattConnection.actionQueue.clear();
            if (gattConnection.workerHandler != null) {
                gattConnection.workerHandler.removeCallbacksAndMessages(null);
            }
            pendingChunks = 0;
        }
        firstFrameSeen = false;
        if (!isConnected()) {
            FileStore.log("Device not connected");
            onCommunicationFailed();
            return;
        }
        reader.reset();
        data = encodeOutgoing(data);
        List<byte[]> outgoingChunks = new ArrayList<>();
        // Splits the data into 20-byte pieces in order. For 45 bytes, i takes 0, 20 and 40, giving
        // pieces 0-20, 20-40 and 40-45, so pendingChunks is 3. Empty data gives no chunks and a
        // count of 0.
        for (int i = 0; i < data.length; i += 20) {
            int from = Math.min(data.length, i);
            int to = Math.min(data.length, i + 20);
            outgoingChunks.add(Arrays.copyOfRange(data, from, to));
        }
        pendingChunks = outgoingChunks.size();
        for (byte[] chunk : outgoingChunks) {
            gattConnection.writeCharacteristic(writeCharacteristic, chunk);
        }
    }

    @Override
    public final void close() {
        // compareAndSet lets the teardown run once, even when close() is reached from several
        // paths.
        if (disposed.compareAndSet(false, true)) {
            if (bondReceiver != null) {
                context.unregisterReceiver(bondReceiver);
                bondReceiver = null;
            }
            awake = false;
            pairing = false;
            headerByte = null;
            timeoutHandler.removeCallbacksAndMessages(null);
            bondHandler.removeCallbacksAndMessages(null);
            gattConnection.actionQueue.clear();
            if (gattConnection.workerHandler != null) {
                gattConnection.workerHandler.removeCallbacksAndMessages(null);
            }
            if (gattConnection.workerHandler != null) {
                gattConnection.workerHandler.getLooper().quit();
            }
            gattConnection.gattCallback.handler.removeCallbacksAndMessages(null);
            gattConnection.gattCallback.receiverThread.quit();
            gattConnection.gattCallback.closing = true;
            gattConnection.disconnect();
            // Unless the remote config flag proper_bt_disconnect is set, the GATT handle is also
            // closed and cleared 100 ms after the disconnect request.
            if (!config.boolForIdentifier("proper_bt_disconnect")) {
                SystemClock.sleep(100L);
                if (gattConnection.gatt != null) {
                    gattConnection.gatt.close();
                    gattConnection.gatt = null;
                }
            }
        }
    }

    @Override
    public final boolean isConnected() {
        return gattConnection.gatt != null && gattConnection.connectionState == 2;
    }

    @Override
    public final void start() {
        startWakeup();
    }

    @Override
    public final void disconnect() {
        gattConnection.disconnect();
    }

    /**
     * Once the transport is closed, later calls return early, so the host is not told again.
     * close() runs before the host is told.
     */
    public final void onCommunicationFailed() {
        FileStore.logDebug("onCommunicationFailed()");
        if (isClosed(this)) {
            return;
        }
        close();
        ((ReaderSession) host).onTransportError();
    }

    /**
     * continueBonding calls this when the bond completes before the bond characteristic is known.
     * It posts message 10 with the GATT handle, so workerHandler must already exist.
     */
    public final void refreshConnection() {
        gattConnection.gatt.requestConnectionPriority(1);
        gattConnection.gatt.getDevice().getName();
        gattConnection.gatt.getDevice().getAddress();
        gattConnection.workerHandler.obtainMessage(10, gattConnection.gatt).sendToTarget();
    }

    public final void startWakeup() {
        gattConnection.writeCharacteristic(
                wakeupCharacteristic,
                getWakeupPayload()
        );
        // Picks the wakeup timeout: 5000 ms for header byte 51 on a model matching
        // HexUtil.isDeviceType, 6000 ms for the two secure service UUIDs, otherwise 3000 ms. The
        // header check comes first, so a matching header-51 device on a secure service gets 5000
        // ms.
        int timeout;
        if (headerByte.byteValue() == 51
                && HexUtil.isDeviceType(deviceInfo.model)) {
            // this header and device type need a longer wakeup timeout
            timeout = 5000;
        } else if (EscapedGattProfile.SECURE_UUID_F.equals(serviceUuid)
                || EscapedGattProfile.SECURE_UUID_G.equals(serviceUuid)) {
            timeout = 6000;
        } else {
            timeout = 3000;
        }
        // Unless cancelled, this fails the transport when it fires. BondTask and close() both
        // clear timeoutHandler callbacks, which removes it.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FileStore.log("Wakeup timeout reached");
                onCommunicationFailed();
            }
        }, timeout);
    }

    public final void sendTransportReady() {
        // close() clears awake, so a transport that is not awake is failed instead of reported to
        // the host as connected.
        if (!awake) {
            FileStore.logDebug("Transport has been disconnected while waiting for reader to wake up");
            onCommunicationFailed();
            return;
        }
        String format = String.format("sendTransportReady() called after %s ms", Long.valueOf(System.currentTimeMillis() - startTimeMillis));
        ((ReaderSession) host).onDeviceConnected();
    }

    public final void enableNotifications(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null || gattConnection.gatt == null) {
            FileStore.log("Characteristic can not be null");
            if (Analytics.getInstance().debug) {
                throw new IllegalStateException(
                        "Characteristic or Gatt can not be null. "
                                + "characteristic = "
                                + characteristic
                                + ". mBtSmartStackProtector.getGatt()= "
                                + gattConnection.gatt);
            }
            onCommunicationFailed();
            return;
        }

        // This action is queued before the descriptor is looked up. If the descriptor is missing,
        // the failure path's close() clears the queue again.
        gattConnection.actionQueue.add(gattConnection.new NotificationEnableAction(characteristic));
        // Client Characteristic Configuration descriptor
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (descriptor == null) {
            if (Analytics.getInstance().debug) {
                throw new IllegalStateException(
                        "Descriptor of characteristic cannot be null:\n"
                                + "characteristic = " + characteristic + "\n"
                                + "descriptor = " + descriptor + "\n");
            }
            onCommunicationFailed();
            return;
        }
        // Writing ENABLE_NOTIFICATION_VALUE to the Client Characteristic Configuration descriptor
        // is what turns on notifications from the remote side.
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gattConnection.actionQueue.add(gattConnection.new DescriptorWriteAction(descriptor));
    }

    /**
     * Runs once the device is bonded, from BondTask or BondStateReceiver. It schedules the host's
     * startup timeout again, which the bonding broadcast had cancelled. It then enables
     * notifications on the bond characteristic, or refreshes the connection if that characteristic
     * is still null.
     */
    public static void continueBonding(GattTransport transport) {
        ((ReaderSession) transport.host).scheduleStartupTimeout();
        if (transport.bondCharacteristic != null) {
            transport.enableNotifications(transport.bondCharacteristic);
        } else {
            FileStore.log("Bonding triggered before service discovery, triggering services discovery again");
            transport.refreshConnection();
        }
    }
}
