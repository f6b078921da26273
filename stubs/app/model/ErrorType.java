package app.model;

/**
 * Stand-in (SDK-internal, not in the repo): why a reader command or the reader link failed. The
 * reader stack also names it device.ReaderError and app.model.ReaderError.
 */
public enum ErrorType {
    GENERAL_ERROR(1), TRANSPORT_ERROR(2), TRANSPORT_DISCONNECTED(3), TRANSMISSION_ERROR(4), NOT_ALLOWED(5),
    INVALID_SEQUENCE_NUMBER_IN_PROTECTED_MODE(6), INVALID_DEVICE_INFO(7);

    public final int code;

    ErrorType(int code) {
        this.code = code;
    }
}
