package app.command;

import io.core.ResponseCallback;

/** Stand-in (SDK-internal, not in the repo): data for the reader's data command (module 2, command 8). */
public final class DataCommand extends ReaderCommand {
    public final byte[] data;

    public DataCommand(int code, ResponseCallback callback, byte[] data) {
        super(code, callback);
        this.data = data;
    }
}
