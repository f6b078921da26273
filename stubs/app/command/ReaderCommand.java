package app.command;

import io.core.ResponseCallback;

/** Stand-in (SDK-internal, not in the repo): a command for the reader thread (code: app.codes.CommandTable) and the callback of its reply. */
public class ReaderCommand {
    public final int code;
    public final ResponseCallback callback;

    public ReaderCommand(int code, ResponseCallback callback) {
        this.code = code;
        this.callback = callback;
    }
}
