package app.model;

/** Stand-in (SDK-internal, not in the repo): a command to pass to the reader as given, and its response timeout. */
public final class TransmitParams {
    public final byte[] data;
    public final int timeout;

    public TransmitParams(byte[] data, int timeout) {
        this.data = data;
        this.timeout = timeout;
    }
}
