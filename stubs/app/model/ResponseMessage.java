package app.model;

/**
 * Stand-in (SDK-internal, not in the repo): one reply of the reader as the response callbacks get
 * it, the frame without STX, CRC and ETX: length (2), SEQ, module, command, status (2), data.
 */
public final class ResponseMessage {
    public final byte[] bytes;

    public ResponseMessage(byte[] bytes) {
        this.bytes = bytes;
    }
}
