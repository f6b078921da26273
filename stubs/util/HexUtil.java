package util;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.usb.UsbManager;
import android.util.Log;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.bluetooth.EscapedGattProfile;
import app.bluetooth.PowerWakeGattProfile;

/**
 * Stand-in for the card-payment SDK design library's resource helpers (not in the repo), the part
 * of the placeholder name util.HexUtil that SumUpRadioButtonItem and SumUpButton2 call; and for the
 * reader stack's hex, log and reader-model helpers (SDK-internal, not in the repo; the stack also
 * names them codec.HexUtil and app.util.HexUtil). Reader models: "PIN+", "AIR", "SOLO", "SOLO_UL".
 */
public final class HexUtil {
    /** The color a theme attribute points at. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = resolve(context, attr);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** The dimension a theme attribute points at, in pixels. */
    public static float getAttrDimension(Context context, int attr) {
        return resolve(context, attr).getDimension(context.getResources().getDisplayMetrics());
    }

    /** Pixels as scaled pixels, the unit of TextView.setTextSize(float). */
    public static float getScaledSize(Resources resources, float px) {
        return px / resources.getDisplayMetrics().scaledDensity;
    }

    public static int getDimensionPixelSize(Context context, int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }

    public static Drawable getDrawable(Context context, int drawable) {
        return AppCompatResources.getDrawable(context, drawable);
    }

    private static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    public static String toHexString(byte[] bytes) {
        return toHex(bytes);
    }

    public static String intToHex(int value) {
        return String.format("%02X", value);
    }

    public static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }

    public static byte[] hexToBytes(String hex) {
        return fromHex(hex);
    }

    /** length bytes from offset of the value's four big-endian bytes, e.g. intBytes(0x1234, 2, 2) = 12 34. */
    public static byte[] intBytes(int value, int offset, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) bytes[i] = (byte) (value >> 8 * (3 - offset - i));
        return bytes;
    }

    /** Big-endian value of up to four bytes; 0 for none. */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        if (bytes != null) for (byte b : bytes) value = value << 8 | b & 0xFF;
        return value;
    }

    public static String bytesToAscii(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.US_ASCII);
    }

    /** Version bytes as dotted numbers, e.g. 01 00 24 08 = 1.0.36.8. */
    public static String toVersionString(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(sb.length() == 0 ? "" : ".").append(b & 0xFF);
        return sb.toString();
    }

    public static void hexDump(byte[] bytes) {
        Log.v("ReaderLink", toHex(bytes));
    }

    public static void toHexDump(byte[] bytes) {
        hexDump(bytes);
    }

    public static void logRaw(byte[] bytes) {
        Log.v("ReaderLink", "raw " + toHex(bytes));
    }

    public static void logDecoded(byte[] bytes) {
        Log.v("ReaderLink", "decoded " + toHex(bytes));
    }

    /** Services only reachable over Bluetooth (the escaped GATT profile). */
    public static boolean isGattOnlyService(UUID service) {
        return EscapedGattProfile.SECURE_UUIDS.contains(service);
    }

    /** Services of readers reachable over USB or Bluetooth (the power-wake GATT profile). */
    public static boolean isUsbOrGattService(UUID service) {
        return PowerWakeGattProfile.EXTRA_UUIDS.contains(service) || PowerWakeGattProfile.CONFIG_UUID.equals(service)
                || PowerWakeGattProfile.AUX_UUIDS.contains(service);
    }

    /** Whether a USB device is attached. */
    public static boolean isUsbReady(Context context) {
        return !((UsbManager) context.getSystemService(Context.USB_SERVICE)).getDeviceList().isEmpty();
    }

    public static boolean isPinPlus(String model) {
        return "PIN+".equals(model);
    }

    public static boolean isAir(String model) {
        return "AIR".equals(model);
    }

    public static boolean isUl(String model) {
        return "SOLO_UL".equals(model);
    }

    /** The reader model that needs the longer wake-up (header 51). */
    public static boolean isDeviceType(String model) {
        return isAir(model);
    }

    /** Models that need 2 s before notifications are enabled after waking. */
    public static boolean requiresWakeDelay(String model) {
        return isAir(model);
    }

    /** Models that restart their link when they wake again. */
    public static boolean isReconnectModel(String model) {
        return isAir(model);
    }

    public static boolean isLegacyModel(String model) {
        return isPinPlus(model);
    }
}
