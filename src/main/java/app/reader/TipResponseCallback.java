/*
 * Handles a tip reply. It releases the reader thread's wait, parses the reply into a TipResponse
 * and hands it to the listener. Transport failures go to the reader's error handling.
 */
package app.reader;

import app.model.ErrorType;
import app.model.ResponseMessage;
import io.core.ResponseCallback;
import io.frame.TipResponse;

public final class TipResponseCallback extends ResponseCallback {

    public final PinPlusReader reader;

    public TipResponseCallback(PinPlusReader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(byte[] answer) {
        reader.readerThread.signal();
        // Parsing happens before the listener check, so a malformed reply fails here even when no
        // listener is set.
        TipResponse tipResponse = new TipResponse(new ResponseMessage(answer));
        if (reader.listener != null) {
            reader.listener.onTipResponseReceived(tipResponse);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        reader.reportTransportError(errorType, null);
    }

}
