/*
 * Handles the reply to a load file command. It releases the reader thread's wait, then reads the
 * two status bytes: if both are zero it reports success to the listener, otherwise it logs the
 * reply and raises a general error through the reader thread. Transport failures go to the
 * reader's error handling.
 */
package app.reader;

import common.FileStore;
import app.model.ErrorType;
import util.HexUtil;
import io.core.ResponseCallback;

public final class LoadFileCallback extends ResponseCallback {

    public final PinPlusReader reader;

    public LoadFileCallback(PinPlusReader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(byte[] bytes) {
        byte[] answer = bytes;
        reader.readerThread.signal();
        // Bytes 5 and 6 carry the status, so the reply must be at least 7 bytes long. Any nonzero
        // value in either byte counts as failure.
        boolean success = answer[5] == 0 && answer[6] == 0;
        if (success) {
            if (reader.listener != null) {
                reader.listener.onLoadFileResult(reader);
            }
        } else {
            FileStore.log("Load file failed: " + HexUtil.toHex(answer));
            // The error goes through ReaderThread.reportError, so it is dropped once that thread
            // has finished.
            reader.readerThread.reportError(reader, ErrorType.GENERAL_ERROR);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        FileStore.log("Exception: " + errorType);
        reader.reportTransportError(errorType, null);
    }
}
