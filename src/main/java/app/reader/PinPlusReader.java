/*
 * Drives a reader device over a client session. send queues commands for the reader thread, which
 * runs them one at a time, and the response callbacks release that thread and report results.
 * requestDeviceInfo parses the device's reply into deviceInfo and may switch the transport to
 * encrypted mode. createInfo turns that data into a ReaderInfo. Transport errors either cancel
 * detection by detaching, when the device is not yet ready, or flush queued commands and notify
 * the thread's listener.
 */
package app.reader;

import java.util.List;
import java.util.Locale;

import com.fenvevo.analyticskit.RemoteConfig;

import app.bluetooth.EscapedGattProfile;
import app.bluetooth.Transport;
import app.command.ReaderCommand;
import sdk.Analytics2;
import common.FileStore;
import app.model.ErrorType;
import app.model.ReaderInfo;
import app.model.ResponseMessage;
import device.ConnectionMode;
import device.DeviceInfo;
import util.HexUtil;
import io.core.ReaderClient;
import io.core.ReaderSession;
import io.core.ResponseCallback;
import io.frame.ProtocolException;

public final class PinPlusReader extends DeviceReader implements ReaderSession.Host {
    /**
     * config holds the connection mode, model and mode flags. deviceInfo stays null until a device
     * info reply parses.
     */
    public DeviceInfo config;
    public RemoteConfig remoteConfig;

    public io.frame.DeviceInfo deviceInfo;

    public boolean infoRequested;

    public ReaderClient adapter;

    public PinPlusReader(Analytics2 context, DeviceInfo deviceInfo, RemoteConfig remoteConfig) {
        super(context);

        this.config = deviceInfo;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Set outside this class and cleared by detach. The response callbacks call signal on it, so
     * it must be set while commands are in flight.
     */
    public ReaderThread readerThread = null;

    @Override
    public ReaderInfo createInfo() {
        io.frame.DeviceInfo deviceInfo = this.deviceInfo;
        // No ReaderInfo can be built before device info has been parsed.
        if (deviceInfo == null) {
            return null;
        }
        final DeviceInfo conf = config;
        // A cable connection is always "solo". Otherwise the model picks "solo_ul", then "air",
        // and falls back to "pin+".
        String name = conf.connectionMode == ConnectionMode.CABLE ? "solo" : HexUtil.isUl(conf.model) ? "solo_ul" : HexUtil.isAir(conf.model) ? "air" : "pin+";
        Integer baseFirmwareVersion = null;
        // Only air models report a base firmware version; for the rest it stays null.
        if (HexUtil.isAir(conf.model)) {
            baseFirmwareVersion = HexUtil.bytesToInt(deviceInfo.baseFirmwareVersion);
        }
        return new ReaderInfo(
                deviceInfo.getBatteryState(),
                String.format(Locale.ENGLISH, "%012d", getTerminalFullSerial(deviceInfo.terminalSerialNumber)),
                HexUtil.bytesToAscii(deviceInfo.svppSoftwareVersion),
                HexUtil.bytesToInt(deviceInfo.svppSoftwareVersion),
                baseFirmwareVersion,
                HexUtil.bytesToAscii(deviceInfo.bluetoothFirmwareVersion),
                name,
                conf.connectionMode
        );
    }

    /**
     * Reads the serial bytes as a big-endian number and drops its two lowest bits.
     */
    private static long getTerminalFullSerial(byte[] serial) {
        // Example: bytes {0x01, 0x00} read as 256, and shifting right by 2 gives 64. An empty
        // array yields 0. Beyond 8 bytes, the leading bytes shift out of the long.
        long value = 0L;
        if (serial.length != 0) {
            int length = serial.length;
            if (length == 0) {
                throw new IllegalArgumentException("Length can not be 0");
            }
            if (length < serial.length) {
                throw new IllegalArgumentException("Byte array is smaller than requested length");
            }
            for (int i = 0; i < length; i++) {
                value = value << 8 | serial[i] & 0xff;
            }
            value = value >> 2;
        }
        return value;
    }

    @Override
    public boolean isConnected() {
        return adapter != null && adapter.session.connection.isConnected();
    }

    /**
     * The error is treated as failed detection when the reader is not ready, and as a command
     * failure when it is.
     */
    public void reportTransportError(final ErrorType errorType, List<ResponseMessage> messages) {
        FileStore.log("onTransportError() " + errorType);
        if (!isReady()) {
            FileStore.logWarning("Device not ready, failing detection");
            // Detach first, so the thread stops and the listener is cleared before the context
            // drops the device.
            detach();
            Analytics2 context = this.context;
            if (Analytics2.activeInstance != null) {
                context.attachedDevice = null;
                context.deviceListener.onDeviceAttached(null);
            }
        } else {
            ReaderThread t = readerThread;
            if (t != null) {
                // Queued commands are dropped so they never reach a failing link. signal releases
                // a loop waiting on a reply.
                t.commands.clear();
                t.signal();
                if (t.listener != null) {
                    // This notifies the listener fixed in the thread at construction, not
                    // reader.listener. The thread's listener is still reached after detach has
                    // cleared the reader's own.
                    t.listener.onError(PinPlusReader.this, messages, errorType);
                }
            } else {
                FileStore.logError("reader thread is already dead, ignoring");
            }
        }
    }


    @Override
    public boolean isReady() {
        return adapter != null && state == STATE_READY;
    }

    /**
     * The queue is unbounded, so put does not block. Returns true even when the reader is not
     * ready, after reporting a general error. Returns false only if the put is interrupted.
     */
    public final boolean send(final ReaderCommand frame) {
        try {
            if (isReady()) {
                readerThread.commands.put(frame);
            } else {
                notifyError();
            }
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /**
     * Requests the device info; the result is reported through {@link ReaderListener#onDeviceInfoReceived(DeviceReader)}.
     */
    public boolean requestDeviceInfo() {
        // Sends command code 9 with an inline callback that parses the reply and then finishes
        // setup.
        return send(new ReaderCommand(9, new ResponseCallback() {
            @Override
            public void onResult(byte[] data) {
                // Signal before parsing, so the command loop continues even when parsing fails.
                readerThread.signal();
                try {
                    deviceInfo = new io.frame.DeviceInfo(new ResponseMessage(data));
                } catch (ProtocolException exception) {
                    FileStore.log("Error parsing PIN+ device info");
                    // In debug mode a parse failure propagates. Otherwise the thread's listener is
                    // told, and the failure goes on as a general transport error.
                    if (Analytics2.settings().debugMode) {
                        throw exception;
                    } else {
                        readerThread.listener.onDeviceInfoError(exception, config.connectionMode);
                        onError(ErrorType.GENERAL_ERROR);
                        return;
                    }
                }
                // A reply with no serial number is rejected, because createInfo needs it.
                if (deviceInfo.terminalSerialNumber == null) {
                    onError(ErrorType.INVALID_DEVICE_INFO);
                    return;
                }
                if (HexUtil.isPinPlus(config.model)) {
                    // Encryption turns on only for PIN+ models with none of the three flags set,
                    // firmware code at least 0x1002408, and an EscapedGattProfile transport. Here
                    // createInfo is non-null because deviceInfo was just assigned.
                    boolean needEncrypted = config.encryptionDisabled || config.legacyMode || config.testMode;
                    if (!needEncrypted && createInfo().firmwareCode >= 0x1002408) {
                        if (adapter == null) {
                            throw new IllegalStateException("PinPlusAdapter is null");
                        }
                        Transport connection = adapter.session.connection;
                        if (connection instanceof EscapedGattProfile) {
                            ((EscapedGattProfile) connection).encrypted = true;
                        }
                    }
                }

                // The listener is told last, after any change to encryption, so its next commands
                // already use the final transport mode.
                if (listener != null) {
                    listener.onDeviceInfoReceived(PinPlusReader.this);
                }
            }

            @Override
            public void onError(ErrorType errorType) {
                reportTransportError(errorType, null);
            }
        }));
    }

}
