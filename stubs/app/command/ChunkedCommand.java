package app.command;

import io.core.ResponseCallback;

/** Stand-in (SDK-internal, not in the repo): one chunk for the reader's chunked command (module 2, command 9); last asks for the info reply. */
public final class ChunkedCommand extends ReaderCommand {
    public final byte[] data;
    public final boolean last;

    public ChunkedCommand(int code, ResponseCallback callback, byte[] data, boolean last) {
        super(code, callback);
        this.data = data;
        this.last = last;
    }
}
