/*
 * Handles the reply to a "please wait" display command by releasing the reader thread's wait and
 * telling the listener, and routes transport failures to the reader's error handling.
 */
package app.reader;

import app.model.ErrorType;
import io.core.ResponseCallback;

public final class PleaseWaitCallback extends ResponseCallback {

    public final PinPlusReader reader;

    public PleaseWaitCallback(PinPlusReader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(byte[] answer) {
        // Released before the listener check, so the loop moves on without a listener.
        reader.readerThread.signal();
        if (reader.listener != null) {
            reader.listener.onDisplayTextPleaseWait(reader);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        reader.reportTransportError(errorType, null);
    }
}
