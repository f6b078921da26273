package device;

import java.util.UUID;

import app.bluetooth.Transport;

/**
 * Stand-in (SDK-internal, not in the repo; app/reader names it app.model.ReaderConfig): the reader the
 * SDK talks to and how. serviceUuid picks the GATT profile or USB (ReaderClient); a device that
 * brings its own link sets transport instead.
 */
public final class DeviceInfo {
    public ConnectionMode connectionMode = ConnectionMode.BLUETOOTH_SMART;
    public UUID serviceUuid;
    public Transport transport;
    public String address;
    public String identifier = "";
    public String model = "";
    public boolean needsLongStartup, needsExtendedStartup, delayedStart;
    public boolean secureSession, secureMode, secureChannel;
    public boolean encryptionDisabled, legacyMode, testMode;
    public boolean reconnecting, restarting;
}
