/*
 * Handles the reply that enters protected mode by releasing the reader thread's wait and passing
 * the reply to the listener. Transport failures go to the reader's error handling.
 */
package app.reader;

import app.model.ErrorType;
import app.model.ResponseMessage;
import io.core.ResponseCallback;

public final class ProtectedModeCallback extends ResponseCallback {

    public final PinPlusReader reader;

    public ProtectedModeCallback(PinPlusReader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(byte[] answer) {
        reader.readerThread.signal();
        // reader.listener must be set here, because this call is not guarded by a null check.
        reader.listener.onEnteredProtectedMode(reader, new ResponseMessage(answer));
    }

    @Override
    public void onError(ErrorType errorType) {
        reader.reportTransportError(errorType, null);
    }
}
