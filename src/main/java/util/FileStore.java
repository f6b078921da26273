package util;

/**
 * File and request helpers (the same files folder as storage.FileStore) and a null check.
 */
public final class FileStore {
    public static boolean exists(String name) {
        return storage.FileStore.exists(name);
    }

    public static boolean delete(String name) {
        return storage.FileStore.delete(name);
    }

    /** The file's text, or "FNF" when it is missing. */
    public static String readFile(String name) {
        return storage.FileStore.readFile(name);
    }

    public static String prepareMessage(String s) {
        return s;
    }

    public static String sendCommand(String s) {
        return s;
    }

    /** Open-orders mode: offline orders are waiting to be sent. */
    public static boolean showsOpenOrders() {
        return storage.FileStore.isEnabled();
    }

    public static int toInt(String s) {
        return storage.FileStore.toInt(s);
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }
}
