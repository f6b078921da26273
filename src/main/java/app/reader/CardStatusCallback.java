/*
 * Handles the reply to a card status command by releasing the reader thread's wait and passing the
 * reply, wrapped as a ResponseMessage, to the reader's listener. Transport failures go to the
 * reader's error handling.
 */
package app.reader;

import app.model.ErrorType;
import app.model.ResponseMessage;
import io.core.ResponseCallback;

public final class CardStatusCallback extends ResponseCallback {
    public final PinPlusReader reader;

    public CardStatusCallback(PinPlusReader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(byte[] answer) {
        // The latch is released before the listener runs, so the command loop moves on even when
        // no listener is set.
        reader.readerThread.signal();
        if (reader.listener != null) {
            reader.listener.onCardStatusResult(reader, new ResponseMessage(answer));
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        reader.reportTransportError(errorType, null);
    }
}
