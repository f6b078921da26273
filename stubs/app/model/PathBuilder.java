package app.model;

import common.FileStore;

/** Stand-in (SDK-internal, not in the repo): names and logs the reader commands by their code (app.codes.CommandTable). */
public final class PathBuilder {
    private static final String[] NAMES = {"ENTER_PROTECTED_SESSION", "TRANSMIT", "", "WAIT_FOR_CARD", "",
            "CARD_STATUS", "", "DISPLAY_PLEASE_WAIT", "", "DEVICE_INFO", "DATA", "CHUNKED", "FRAME", "RAW", "",
            "INIT_TRANSACTION", "RESET"};

    private PathBuilder() {
    }

    public static String describeCommand(int code) {
        return code >= 0 && code < NAMES.length && !NAMES[code].isEmpty() ? NAMES[code] : "UNKNOWN(" + code + ")";
    }

    public static void logCommand(int code) {
        FileStore.log("Reader command " + describeCommand(code));
    }
}
