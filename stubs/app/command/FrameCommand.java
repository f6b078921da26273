package app.command;

import io.core.ResponseCallback;

/** Stand-in (SDK-internal, not in the repo): data wrapped in the reader's frame command (module 1, command 0xFE). */
public final class FrameCommand extends ReaderCommand {
    public final byte[] data;

    public FrameCommand(int code, ResponseCallback callback, byte[] data) {
        super(code, callback);
        this.data = data;
    }
}
