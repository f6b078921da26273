package app.codes;

/**
 * Stand-in (SDK-internal, not in the repo): the SDK's reader command codes and the case of
 * ReaderThread's command switch that sends each one (-1: unknown).
 */
public final class CommandTable {
    public static final int ENTER_PROTECTED_SESSION = 0, TRANSMIT = 1, WAIT_FOR_CARD = 3, CARD_STATUS = 5,
            DISPLAY_PLEASE_WAIT = 7, DEVICE_INFO = 9, DATA = 10, CHUNKED = 11, FRAME = 12, RAW = 13,
            INIT_TRANSACTION = 15, RESET = 16;

    private CommandTable() {
    }

    public static int typeOf(int code) {
        switch (code) {
            case ENTER_PROTECTED_SESSION: case TRANSMIT: case WAIT_FOR_CARD: case CARD_STATUS: case DISPLAY_PLEASE_WAIT:
            case DATA: case CHUNKED: case FRAME: case INIT_TRANSACTION: case RESET:
                return code;
            case DEVICE_INFO:
                return 8;
            case RAW:
                return 9;
            default:
                return -1;
        }
    }
}
