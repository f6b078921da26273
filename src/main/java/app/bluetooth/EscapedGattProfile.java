/*
 * Adapts a GattTransport to a device whose frames are byte-stuffed. setup installs a
 * DelimitedFrameDecoder. onServiceDiscovered assigns characteristics according to which of the
 * seven listed services was found. encodeOutgoing and decodeIncoming escape and unescape payload
 * bytes, and encodeOutgoing adds a two-byte trailer. The encrypted flag is set once from
 * deviceInfo and selects the trailer's mode byte. getWakeupPayload hashes the device identifier,
 * and onTransportReady can hold back the ready signal for two seconds.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGattService;
import android.content.Context;

import checksum.Crc16;
import com.fenvevo.analyticskit.RemoteConfig;
import device.DeviceInfo;
import io.core.DelimitedFrameDecoder;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class EscapedGattProfile extends GattTransport {
    public static final UUID SECURE_UUID_A = UUID.fromString("BC2F4CC6-AAEF-4351-9034-D66268E328F0");
    public static final UUID SECURE_UUID_B = UUID.fromString("BC2F4CC6-AAEF-4351-9034-D66268E328F1");
    public static final UUID SECURE_UUID_C = UUID.fromString("E3BBC0AC-6AB5-4D40-A86C-F6AB146C9B4B");
    public static final UUID SECURE_UUID_D = UUID.fromString("E3BBC0AC-6AB5-4D40-A86C-F6AB146C9B4C");
    public static final UUID SECURE_UUID_E = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BF9");
    public static final UUID SECURE_UUID_F = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BFA");
    public static final UUID SECURE_UUID_G = UUID.fromString("11A7A236-D841-42D1-A99C-061C6E909BFB");

    /**
     * Listed in A to G order. getServiceUuids returns this same fixed-size list, so callers cannot
     * add or remove entries.
     */
    public static final List<UUID> SECURE_UUIDS = Arrays.asList(SECURE_UUID_A,
            SECURE_UUID_B,
            SECURE_UUID_C,
            SECURE_UUID_D,
            SECURE_UUID_E,
            SECURE_UUID_F,
            SECURE_UUID_G);

    public static final UUID CONTROL_UUID = UUID.fromString("06D1E5E7-79AD-4A71-8FAA-373789F7D93C");

    public static final UUID DATA_UUID = UUID.fromString("D329A8CB-B872-4C13-971B-72BCA85EF0CD");

    public static final UUID STATUS_UUID = UUID.fromString("4E6EFAB4-7028-49D4-8458-95E69A93607D");

    public static final UUID VERSION_UUID = UUID.fromString("D1F4C2D0-F8C2-4565-9349-E0312EFFD1EE");

    /**
     * Public and mutable; the next encodeOutgoing call picks up any change.
     */
    public boolean encrypted;

    public EscapedGattProfile(Context context, TransportHost callbacks, DeviceInfo deviceInfo, RemoteConfig remoteConfig) {
        super(context, callbacks, deviceInfo, remoteConfig);
        // True if any of the three deviceInfo security flags is set; it is not recomputed if
        // deviceInfo changes later.
        encrypted = this.deviceInfo.secureSession || this.deviceInfo.secureMode || this.deviceInfo.secureChannel;
    }

    @Override
    public final void setup() {
        reader = new DelimitedFrameDecoder(this);
    }

    @Override
    public final List<UUID> getServiceUuids() {
        return SECURE_UUIDS;
    }

    @Override
    public final byte[] getWakeupPayload() {
        // getBytes uses the platform default charset. The CRC is cast to short, which keeps its
        // low 16 bits, and written little-endian: a value of 0x1234 yields the bytes 0x34, 0x12.
        byte[] bytes = deviceInfo.identifier.getBytes();
        Crc16 crc = new Crc16();
        crc.update(bytes, 0, bytes.length);
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) crc.value);
        return buffer.array();
    }

    @Override
    public final void onServiceDiscovered(BluetoothGattService service) {
        // Services A, B and any UUID outside C to G use the single control characteristic for both
        // writes and bonding, with notifications on it. In that case readCharacteristic and
        // wakeupCharacteristic keep whatever they held before.
        if (!service.getUuid().equals(SECURE_UUID_C) && !service.getUuid().equals(SECURE_UUID_D) && !service.getUuid().equals(SECURE_UUID_E) && !service.getUuid().equals(SECURE_UUID_F) && !service.getUuid().equals(SECURE_UUID_G)) {
            writeCharacteristic = service.getCharacteristic(CONTROL_UUID);
            bondCharacteristic = writeCharacteristic;
            enableNotifications(writeCharacteristic);
        } else {
            // C to G split the roles: the version characteristic is used for bonding and writes,
            // data for incoming notifications, and status for wakeup.
            bondCharacteristic = service.getCharacteristic(VERSION_UUID);
            writeCharacteristic = bondCharacteristic;
            readCharacteristic = service.getCharacteristic(DATA_UUID);
            wakeupCharacteristic = service.getCharacteristic(STATUS_UUID);
            enableNotifications(readCharacteristic);
        }
    }

    @Override
    public final void onTransportReady() {
        // With delayedStart, a new thread waits about 2000 ms and then sends the ready signal, so
        // it arrives off the calling thread. An interrupt cuts the wait short, but the signal is
        // still sent.
        if (deviceInfo.delayedStart) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new SleepRunnable().run();
                    sendTransportReady();
                }
            }).start();
        } else {
            sendTransportReady();
        }
    }

    // Zero bytes become ESCAPE_ZERO, control bytes are escaped with DLE, and the frame ends with DLE plus a mode byte.
    @Override
    public final byte[] encodeOutgoing(byte[] raw) {
        // Copied once, so the trailer reflects the flag as it was when encoding began.
        boolean local_encrypted = encrypted;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (byte value : raw) {
            switch (value) {
                // Bytes 8, 10, 12, 13 and 14 are sent as DLE followed by the byte OR 240; for
                // example, 10 becomes 14, 250. Escaping 12 keeps a literal 12 from being read back
                // as an encoded zero.
                case 8:
                case 10:
                case 12:
                case 13:
                case 14:
                    baos.write(SpecialControlCharacters.DLE);
                    baos.write(value | SpecialControlCharacters.DLE_ESCAPE);
                    break;
                case 0:
                    baos.write(SpecialControlCharacters.ESCAPE_ZERO);
                    break;
                default:
                    baos.write(value);
                    break;
            }
        }
        // Both trailer bytes are always written, so an empty raw array encodes to just DLE and the
        // mode byte.
        baos.write(SpecialControlCharacters.DLE);
        if (local_encrypted) {
            baos.write(SpecialControlCharacters.DLE_ENCRYPTED);
        } else {
            baos.write(SpecialControlCharacters.DLE_UNENCRYPTED);
        }
        return baos.toByteArray();
    }

    @Override
    public final byte[] decodeIncoming(byte[] raw) {
        // Set after a DLE so that the next byte is unescaped by clearing its top four bits. For
        // example, 250 after a DLE gives 250 & 0x0F = 10, which reverses encodeOutgoing.
        boolean dle_code = false;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length; i++) {
            if (dle_code) {
                // A DLE followed by 14 writes nothing, so the unencrypted trailer 14, 14
                // disappears. A DLE as the very last byte also yields nothing.
                if (raw[i] != SpecialControlCharacters.DLE_DLE) {
                    baos.write(raw[i] & ~SpecialControlCharacters.DLE_ESCAPE);
                }
                dle_code = false;
            } else if (raw[i] == SpecialControlCharacters.ESCAPE_ZERO) {
                baos.write(0x00);
            } else if (raw[i] == SpecialControlCharacters.DLE_DLE) {
                dle_code = true;
            } else {
                baos.write(raw[i]);
            }
        }
        return baos.toByteArray();
    }

    /**
     * DLE, DLE_UNENCRYPTED and DLE_DLE all equal 14. The escape marker, the unencrypted trailer
     * byte and the byte the decoder discards after a DLE are therefore the same value.
     */
    public static final class SpecialControlCharacters {
        public static final int ESCAPE_ZERO = 12;
        public static final int DLE = 14;
        public static final int DLE_ENCRYPTED = 15;
        public static final int DLE_UNENCRYPTED = 14;
        public static final int DLE_ESCAPE = 240;
        public static final int DLE_DLE = 14;
    }

    /**
     * Blocks whichever thread runs it; onTransportReady runs it on a thread of its own.
     */
    public static final class SleepRunnable implements Runnable {
        @Override
        public final void run() {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
