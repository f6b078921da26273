package logging;

import android.util.Log;

/**
 * Stand-in for the reader SDK's Bluetooth/USB transport log (SDK-internal, not in the repo; the GATT
 * classes also name it app.util.FileStore).
 */
public final class FileStore {
    private static final String TAG = "ReaderTransport";
    private static final String[] STATES = {"DISCONNECTED", "CONNECTING", "CONNECTED", "DISCONNECTING"};

    private FileStore() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInt(int value) {
        Log.d(TAG, String.valueOf(value));
    }

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    /** BluetoothProfile.STATE_* by name. */
    public static String connectionStateToString(int state) {
        return state >= 0 && state < STATES.length ? STATES[state] : "STATE_" + state;
    }

    public static String gattStatusToString(int status) {
        return status == 0 ? "GATT_SUCCESS" : "GATT_STATUS_" + status;
    }
}
