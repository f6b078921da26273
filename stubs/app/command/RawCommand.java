package app.command;

import io.core.ResponseCallback;

/** Stand-in (SDK-internal, not in the repo): a ready command sent as given, with a long response timeout. */
public final class RawCommand extends ReaderCommand {
    public final byte[] data;

    public RawCommand(int code, ResponseCallback callback, byte[] data) {
        super(code, callback);
        this.data = data;
    }
}
