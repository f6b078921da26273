package io.core;

/**
 * Stand-in for the reader link's session state machine (SDK-internal, not in the repo). NOT_READY
 * until the transport connects, then one command at a time: IDLE, send, WAITING_FOR_ACK, ACK,
 * WAITING_FOR_RESPONSE, response, IDLE. A NACK or a timeout while waiting fails the command, and so
 * does a third invalid frame in one state.
 */
public enum SessionState {
    NOT_READY, IDLE, WAITING_FOR_ACK, WAITING_FOR_RESPONSE, STOPPED;

    private int invalidMessages;

    /** Called on entering the state: its count of invalid frames starts afresh. */
    public void activate() {
        invalidMessages = 0;
    }

    private static SessionState enter(SessionState state) {
        state.activate();
        return state;
    }

    public SessionState onConnected() {
        return this == NOT_READY ? enter(IDLE) : this;
    }

    public SessionState onSend() {
        return enter(WAITING_FOR_ACK);
    }

    public SessionState onAck() {
        return this == WAITING_FOR_ACK ? enter(WAITING_FOR_RESPONSE) : this;
    }

    public SessionState onResponse() {
        return enter(IDLE);
    }

    public SessionState onStartupTimeout() {
        return enter(STOPPED);
    }

    public SessionState onNack() throws CommunicationFailedException {
        throw new CommunicationFailedException("NACK received in " + name());
    }

    public SessionState onInvalidMessage() throws CommunicationFailedException {
        if (++invalidMessages > 2) {
            throw new CommunicationFailedException("Too many invalid messages in " + name());
        }
        return this;
    }

    public SessionState onReceiveTimeout() throws CommunicationFailedException {
        throw new CommunicationFailedException("No response in " + name());
    }

    public SessionState onAckTimeout() throws CommunicationFailedException {
        throw new CommunicationFailedException("No ACK in " + name());
    }
}
