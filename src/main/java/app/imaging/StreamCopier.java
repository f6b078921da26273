/*
 * Copies one stream into another in 32 KB chunks while reporting progress and checking for
 * cancellation. The cancel token is treated as a TransferTask. copy asks shouldAbort once before
 * the first read and again after each chunk. shouldAbort posts a progress update while the task is
 * still live and decides whether to stop. When the input reports no available bytes, an assumed
 * total of 500 KB is used for the progress figures.
 */
package app.imaging;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.loading.ProgressUpdate;
import app.loading.TransferTask;

public final class StreamCopier {

    /**
     * Each read asks for at most this many bytes, which is 32768.
     */
    private static final int BUFFER_SIZE = 32768;

    public interface CopyCancel {
    }

    /**
     * A null argument is skipped, and any exception thrown by close is swallowed.
     */
    public static void closeQuietly(Closeable cl) {
        if (cl != null) {
            try {
                cl.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Returns true only when end of stream is reached, after the output is flushed. Returns false
     * as soon as shouldAbort says stop, and in that case the output is not flushed.
     */
    public static boolean copy(InputStream inputStream, OutputStream outputStream, CopyCancel cancel) throws IOException {
        int loaded = 0, size = inputStream.available();
        // available() is only an estimate and may be zero, so the total falls back to 512000
        // bytes. Progress figures can then pass 100%.
        if (size <= 0) {
            size = 500 * 1024;
        }
        final byte buffer[] = new byte[BUFFER_SIZE];
        if (shouldAbort(cancel, loaded, size)) {
            return false;
        }
        int read;
        while ((read = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
            outputStream.write(buffer, 0, read);
            loaded += read;
            if (shouldAbort(cancel, loaded, size)) {
                return false;
            }
        }
        outputStream.flush();
        return true;
    }

    /**
     * A non-null cancel must be a TransferTask, otherwise the cast throws. size must be positive
     * for the percentage to work. Example: a cancelled task with size 512000 and 300000 bytes
     * loaded gives 58%, so it returns true. At 400000 bytes it gives 78%, so it returns false and
     * the copy runs to the end.
     */
    public static boolean shouldAbort(CopyCancel cancel, int loaded, int size) {
        if (cancel != null) {
            TransferTask task = (TransferTask) cancel;
            if (!task.aborted) {
                boolean canceled = task.isInterrupted() || task.isFinished();
                if (!canceled) {
                    if (task.callback != null) {
                        TransferTask.post(new ProgressUpdate(task, loaded, size), false, task.handler, task.dispatcher);
                    }
                }
                // a cancelled copy stops only while less than 75% has been copied
                if (canceled && loaded * 100 / size < 75) {
                    return true;
                }
            }
        }
        return false;
    }

}
