/*
 * Handles the reply to a wait-for-card command by releasing the reader thread's wait and passing
 * the reply to the listener. Transport failures go to the reader's error handling.
 */
package app.reader;

import app.model.ErrorType;
import app.model.ResponseMessage;
import io.core.ResponseCallback;

public final class WaitingForCardCallback extends ResponseCallback {

    public final PinPlusReader reader;

    public WaitingForCardCallback(PinPlusReader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(byte[] result) {
        // Released first, so the command loop continues even when no listener is attached.
        reader.readerThread.signal();
        if (reader.listener != null) {
            reader.listener.onWaitingForCardResultPinPlus(reader, new ResponseMessage(result));
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        reader.reportTransportError(errorType, null);
    }
}
