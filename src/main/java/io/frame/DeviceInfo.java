/*
 * Parses a device information response into raw per-item byte arrays. The response must be
 * unprotected and at least 7 bytes long. Everything from index 7 onward is read as TLV data
 * through FileStore.parseTlv, and each known tag fills one field. Fields whose tag never appears
 * stay null. The part number is the only item turned into text. getBatteryState and toString then
 * read these fields after construction.
 */
package io.frame;

import util.HexUtil;
import common.FileStore;
import app.model.ResponseMessage;
import tlv.TlvEntry;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Vector;

public final class DeviceInfo {
    public byte[] svppSoftwareVersion;
    public byte[] baseFirmwareVersion;
    public byte[] bluetoothFirmwareVersion;
    public byte[] emvl1KernelVersion;
    public byte[] emvl2KernelVersion;
    public byte[] emvCfg;
    public byte[] atmelSerialNumber;
    public String partNumber;
    public byte[] terminalSerialNumber;
    public byte[] displayTextVersion;
    public byte[] trxState;
    public byte[] maxPayloadSize;
    public byte[] linkModuleState;
    public byte[] batteryState;
    public byte[] automaticPowerOffTimeout;
    public ResponseMessage readerResponse;

    /**
     * Keeps the response so toString can show it, then validates it before reading any TLV data.
     */
    public DeviceInfo(ResponseMessage response) {
        readerResponse = response;

        // Index 7 is where TLV data begins, so shorter frames carry no entries and are rejected
        // with the raw bytes attached.
        if (readerResponse.bytes.length < 7) {
            throw new ProtocolException("Message too short to have meaningful information", readerResponse.bytes);
        }

        // Protected frames are refused outright instead of being parsed with a shifted layout.
        if (FileStore.isProtectedMessage(readerResponse.bytes, false)) {
            throw new ProtocolException("Cannot parse protected message", readerResponse.bytes);
        }

        // A frame of exactly 7 bytes gives an empty slice, and the check below then leaves every
        // field null.
        byte[] tlv = Arrays.copyOfRange(readerResponse.bytes, 7, readerResponse.bytes.length);
        if (tlv.length != 0) {
            Vector<TlvEntry> entries = FileStore.parseTlv(tlv, 0);
            for (TlvEntry entry : entries) {
                // Tags are compared as decimal ints, and unknown tags are skipped silently. If a
                // tag occurs twice, the later entry overwrites the earlier one.
                switch (entry.getTag()) {
                    case 193:
                        svppSoftwareVersion = entry.getValue();
                        break;
                    case 206:
                        baseFirmwareVersion = entry.getValue();
                        break;
                    case 208:
                        bluetoothFirmwareVersion = entry.getValue();
                        break;
                    case 194:
                        emvl1KernelVersion = entry.getValue();
                        break;
                    case 195:
                        emvl2KernelVersion = entry.getValue();
                        break;
                    case 196:
                        emvCfg = entry.getValue();
                        break;
                    case 197:
                        atmelSerialNumber = entry.getValue();
                        break;
                    case 198:
                        try {
                            // If decoding fails, the error is only logged and partNumber stays
                            // null, so parsing continues with the next entry.
                            partNumber = new String(entry.getValue(), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            FileStore.logError("Charset UTF-8 not supported");
                        }
                        break;
                    case 199:
                        terminalSerialNumber = entry.getValue();
                        break;
                    case 200:
                        displayTextVersion = entry.getValue();
                        break;
                    case 201:
                        trxState = entry.getValue();
                        break;
                    case 202:
                        maxPayloadSize = entry.getValue();
                        break;
                    case 203:
                        linkModuleState = entry.getValue();
                        break;
                    case 204:
                        batteryState = entry.getValue();
                        break;
                    case 205:
                        automaticPowerOffTimeout = entry.getValue();
                        break;
                }
            }
        }
    }

    /**
     * Returns the first battery byte as a signed value, or -1 when no battery entry arrived or it
     * was empty. A first byte of 0xFF also yields -1, because Java bytes are signed.
     */
    public final int getBatteryState() {
        if (batteryState != null && batteryState.length > 0) {
            return batteryState[0];
        }
        return -1; // no BatteryState received
    }

    @Override
    public final String toString() {
        // Three version fields are formatted with HexUtil.toVersionString, and the rest appear as
        // plain byte arrays.
        return "PinPlusDeviceInfo{" +
                "mSvppSoftwareVersion=" + HexUtil.toVersionString(svppSoftwareVersion) +
                ", mBaseFirmwareVersion=" + HexUtil.toVersionString(baseFirmwareVersion) +
                ", mBluetoothFirmwareVersion=" + HexUtil.toVersionString(bluetoothFirmwareVersion) +
                ", mEmvl1KernelVersion=" + Arrays.toString(emvl1KernelVersion) +
                ", mEmvl2KernelVersion=" + Arrays.toString(emvl2KernelVersion) +
                ", mEmvCfg=" + Arrays.toString(emvCfg) +
                ", mAtmelSerialNumber=" + Arrays.toString(atmelSerialNumber) +
                ", mPartNumber='" + partNumber + '\'' +
                ", mTerminalSerialNumber=" + Arrays.toString(terminalSerialNumber) +
                ", mDisplayTextVersion=" + Arrays.toString(displayTextVersion) +
                ", mTrxState=" + Arrays.toString(trxState) +
                ", mMaxPayloadSize=" + Arrays.toString(maxPayloadSize) +
                ", mLinkModuleState=" + Arrays.toString(linkModuleState) +
                ", mBatteryState=" + Arrays.toString(batteryState) +
                ", mAutomaticPowerOffTimeout=" + Arrays.toString(automaticPowerOffTimeout) +
                ", mReaderResponse=" + readerResponse +
                '}';
    }
}
