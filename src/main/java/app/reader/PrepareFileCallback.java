/*
 * Handles the reply to a prepare file load command. It releases the reader thread's wait and
 * checks the two status bytes. On success the listener is told to go ahead; on failure the raw
 * reply goes to the listener as a one-element error list. Transport failures go to the reader's
 * error handling.
 */
package app.reader;

import java.util.Collections;

import common.FileStore;
import app.model.ErrorType;
import app.model.ResponseMessage;
import util.HexUtil;
import io.core.ResponseCallback;

public final class PrepareFileCallback extends ResponseCallback {

    public final PinPlusReader reader;

    public PrepareFileCallback(PinPlusReader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(byte[] bytes) {
        byte[] answer = bytes;
        reader.readerThread.signal();
        // Bytes 5 and 6 must both be zero for success, so the reply needs at least 7 bytes.
        boolean success = answer[5] == 0 && answer[6] == 0;
        if (success) {
            if (reader.listener != null) {
                reader.listener.onPrepareFileLoadResult(reader);
            }
        } else {
            FileStore.log("Prepare file load failed: " + HexUtil.toHex(answer));
            // Unlike LoadFileCallback, this reports straight to reader.listener, so it is not
            // dropped once the thread has finished, and the listener gets the failing reply.
            if (reader.listener != null) {
                reader.listener.onError(reader, Collections.singletonList(new ResponseMessage(answer)), ErrorType.GENERAL_ERROR);
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        FileStore.log("Error: " + errorType);
        reader.reportTransportError(errorType, null);
    }
}
