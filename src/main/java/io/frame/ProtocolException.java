/*
 * Unchecked exception for malformed frames; the two-argument constructor keeps the offending
 * bytes, otherwise data stays null.
 */
package io.frame;

public final class ProtocolException extends RuntimeException {

    public byte[] data;

    public ProtocolException(String message, byte[] data) {
        super(message);
        this.data = data;
    }

    public ProtocolException(String message) {
        super(message);
    }

}
