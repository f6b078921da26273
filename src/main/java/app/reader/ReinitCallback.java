/*
 * Handles the reply to a reinit command by releasing the reader thread's wait and telling the
 * listener the device is ready again. Transport failures go to the reader's error handling.
 */
package app.reader;

import app.model.ErrorType;
import io.core.ResponseCallback;

public final class ReinitCallback extends ResponseCallback {

    public final PinPlusReader reader;

    public ReinitCallback(PinPlusReader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(byte[] result) {
        reader.readerThread.signal();
        // reader.listener must be set, because this call is not guarded by a null check.
        reader.listener.onReady(reader);
    }

    @Override
    public void onError(ErrorType errorType) {
        reader.reportTransportError(errorType, null);
    }
}
