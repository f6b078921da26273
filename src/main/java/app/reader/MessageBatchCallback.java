/*
 * Gathers the replies to a group of commands. Each reply is wrapped and appended, and the whole
 * list goes to the listener once the number of replies equals the size of the expected list. A
 * transport failure passes the replies gathered so far to the reader's error handling.
 */
package app.reader;

import app.model.ErrorType;
import app.model.ResponseMessage;
import io.core.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public final class MessageBatchCallback extends ResponseCallback {
    public final PinPlusReader reader;

    public final List expected;
    /**
     * Filled only by onResult and handed to the listener as the same list, not a copy.
     */
    public final ArrayList responses = new ArrayList<ResponseMessage>();

    public MessageBatchCallback(PinPlusReader reader, List expected) {
        this.reader = reader;
        this.expected = expected;
    }

    @Override
    public void onResult(byte[] answer) {
        reader.readerThread.signal();
        ResponseMessage responseMessage = new ResponseMessage(answer);
        responses.add(responseMessage);
        // Delivery happens only when the count matches exactly. With 3 expected, the third reply
        // triggers it, and a fourth would never deliver again.
        if (responses.size() == expected.size()) {
            responses.size();
            if (reader.listener != null) {
                reader.listener.onProcessedMessage(reader, responses);
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // The partial list goes along, so the error listener can see which replies arrived before
        // the failure.
        reader.reportTransportError(errorType, responses);
    }
}
