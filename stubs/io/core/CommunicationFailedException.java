package io.core;

/** Stand-in (SDK-internal, not in the repo): a command failed on the reader link (NACK, timeout, garbled frames). */
public final class CommunicationFailedException extends Exception {
    public CommunicationFailedException(String message) {
        super(message);
    }
}
