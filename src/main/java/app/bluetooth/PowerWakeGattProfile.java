/*
 * Adapts a GattTransport to a device that exposes four fixed characteristics. setup installs a
 * LengthPrefixedFrameDecoder, and getServiceUuids lists eight candidate services.
 * onServiceDiscovered binds the write, bond, read and wakeup characteristics by UUID. If a
 * discovered service lacks any of them, the failure goes through onCommunicationFailed, or the
 * method throws when analytics debug mode is on. The wakeup payload is the raw bytes of the device
 * identifier.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGattService;
import android.content.Context;

import analytics.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import device.DeviceInfo;
import io.core.LengthPrefixedFrameDecoder;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class PowerWakeGattProfile extends GattTransport {
    public static final UUID WRITE_UUID = UUID.fromString("B378DB85-4EC3-4DAA-828E-1B99607BD6A0");

    public static final UUID READ_UUID = UUID.fromString("1F6B14C9-97FA-4F1E-AAA6-7E152FDD04F4");

    public static final UUID POWER_UUID = UUID.fromString("22FFC547-1BEF-48E2-AA87-B87E23AC0BBD");

    public static final UUID WAKE_UUID = UUID.fromString("F953144B-E33A-4079-B202-E3D7C1F3DBB0");

    public static final UUID CONFIG_UUID = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255125");

    public static final UUID EXTRA_UUID_1 = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255126");
    public static final UUID EXTRA_UUID_2 = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255128");
    public static final UUID EXTRA_UUID_3 = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255127");
    public static final UUID EXTRA_UUID_4 = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255129");
    public static final UUID EXTRA_UUID_5 = UUID.fromString("D839FC3C-84DD-4C36-9126-187B07255130");
    public static final UUID AUX_UUID_1 = UUID.fromString("134441A1-384E-4100-9C1D-D0CFF27C5A60");
    public static final UUID AUX_UUID_2 = UUID.fromString("2d9d68c9-52fa-407b-8a8f-ca406ac390b7");
    /**
     * Fixed-size lists; getServiceUuids copies them rather than handing them out.
     */
    public static final List<UUID> EXTRA_UUIDS = Arrays.asList(EXTRA_UUID_1,
            EXTRA_UUID_2,
            EXTRA_UUID_3,
            EXTRA_UUID_4,
            EXTRA_UUID_5);
    public static final List<UUID> AUX_UUIDS = Arrays.asList(AUX_UUID_1,
            AUX_UUID_2);

    public PowerWakeGattProfile(Context context, TransportHost callbacks, DeviceInfo deviceInfo, RemoteConfig remoteConfig) {
        super(context, callbacks, deviceInfo, remoteConfig);
    }

    @Override
    public final void setup() {
        reader = new LengthPrefixedFrameDecoder(this);
    }

    @Override
    public final List<UUID> getServiceUuids() {
        // Builds a new list on each call, in this order: five extras, CONFIG_UUID, then the two
        // aux UUIDs, eight entries in all. Callers may modify it.
        List<UUID> uuids = new ArrayList<>(EXTRA_UUIDS);
        uuids.add(CONFIG_UUID);
        uuids.addAll(AUX_UUIDS);
        return uuids;
    }

    @Override
    public final byte[] getWakeupPayload() {
        // Unlike the escaped profile, no checksum is added: the identifier's bytes in the platform
        // default charset are sent as they are.
        return deviceInfo.identifier.getBytes();
    }

    @Override
    public final void onServiceDiscovered(BluetoothGattService service) {
        // READ_UUID fills bondCharacteristic and POWER_UUID fills readCharacteristic, the one that
        // gets notifications. getCharacteristic returns null for any UUID the service lacks.
        writeCharacteristic = service.getCharacteristic(WRITE_UUID);
        bondCharacteristic = service.getCharacteristic(READ_UUID);
        readCharacteristic = service.getCharacteristic(POWER_UUID);
        wakeupCharacteristic = service.getCharacteristic(WAKE_UUID);
        if (writeCharacteristic == null
                || bondCharacteristic == null
                || readCharacteristic == null
                || wakeupCharacteristic == null) {
            Timber.w("One or more characteristics are missing");
            // With analytics debug on, a missing characteristic throws with all four values
            // listed, so execution stops here instead of falling back.
            if (Analytics.getInstance().debug) {
                StringBuilder builder = new StringBuilder();
                builder.append("Characteristics cannot be null:\n");
                builder.append("write characteristic = " + writeCharacteristic + "\n");
                builder.append("read characteristic = " + bondCharacteristic + "\n");
                builder.append("power characteristic = " + readCharacteristic + "\n");
                builder.append("wake characteristic = " + wakeupCharacteristic + "\n");
                throw new IllegalStateException(builder.toString());
            }
            // Otherwise the failure is reported and notifications are not enabled.
            onCommunicationFailed();
        } else {
            enableNotifications(readCharacteristic);
        }
    }
}
