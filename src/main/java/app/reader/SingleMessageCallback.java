/*
 * Handles a command that expects one reply by releasing the reader thread's wait and passing the
 * reply to the listener as a processed message list. Transport failures go to the reader's error
 * handling.
 */
package app.reader;

import java.util.Collections;

import app.model.ErrorType;
import app.model.ResponseMessage;
import io.core.ResponseCallback;

public final class SingleMessageCallback extends ResponseCallback {
    public final PinPlusReader reader;

    public SingleMessageCallback(PinPlusReader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(byte[] answer) {
        reader.readerThread.signal();
        if (reader.listener != null) {
            // A one-element list lets listeners handle single replies and MessageBatchCallback
            // batches through the same onProcessedMessage.
            reader.listener.onProcessedMessage(reader, Collections.singletonList(new ResponseMessage(answer)));
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        reader.reportTransportError(errorType, null);
    }
}
