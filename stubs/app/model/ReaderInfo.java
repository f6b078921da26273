/*
 * Carries a reader's battery state, serial number, versions, name and connection mode in final
 * fields.
 */
package app.model;

import device.ConnectionMode;

/** Stand-in (SDK-internal, not in the repo): what the SDK tells about a connected reader. */
public final class ReaderInfo {
    public final int batteryState;
    public final String serialNumber;
    public final String softwareVersion;
    public final int firmwareCode;
    public final Integer baseFirmwareVersion;
    public final String bluetoothFirmware;
    public final String name;
    public final ConnectionMode connectionMode;

    public ReaderInfo(int batteryState, String serialNumber, String softwareVersion, int firmwareCode,
            Integer baseFirmwareVersion, String bluetoothFirmware, String name, ConnectionMode connectionMode) {
        this.batteryState = batteryState;
        this.serialNumber = serialNumber;
        this.softwareVersion = softwareVersion;
        this.firmwareCode = firmwareCode;
        this.baseFirmwareVersion = baseFirmwareVersion;
        this.bluetoothFirmware = bluetoothFirmware;
        this.name = name;
        this.connectionMode = connectionMode;
    }
}
