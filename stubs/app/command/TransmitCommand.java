package app.command;

import app.model.TransmitParams;
import io.core.ResponseCallback;

/** Stand-in (SDK-internal, not in the repo): a ready command (length, SEQ placeholder, payload) passed to the reader as given. */
public final class TransmitCommand extends ReaderCommand {
    public final TransmitParams params;

    public TransmitCommand(int code, ResponseCallback callback, TransmitParams params) {
        super(code, callback);
        this.params = params;
    }
}
