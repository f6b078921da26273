/*
 * Runs a reader's commands one at a time on its own thread. Commands come from an unbounded queue
 * that PinPlusReader.send fills. Each one maps to a command type, which picks the bytes and
 * timeout sent through the client. The loop then blocks on a one-shot latch until the response
 * callback calls signal, and replaces the latch before taking the next command. Errors go to the
 * listener fixed at construction, and onStopped ends the run.
 */
package app.reader;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import app.codes.CommandTable;
import app.command.ChunkedCommand;
import app.command.DataCommand;
import app.command.FrameCommand;
import app.command.RawCommand;
import app.command.ReaderCommand;
import app.command.TransmitCommand;
import common.FileStore;
import app.model.ErrorType;
import app.model.PathBuilder;
import app.model.TransmitParams;
import util.HexUtil;
import io.core.ReaderClient;
import io.core.ResponseCallback;
import io.frame.UnprotectedCommand;

public final class ReaderThread extends ReaderThreadBase {

    /**
     * Once set, the command loop stops taking new commands.
     */
    public boolean finished;

    /**
     * A fresh one-count latch for each command. signal releases it and run replaces it after each
     * wait.
     */
    public CountDownLatch latch;

    /**
     * Cleared by PinPlusReader.reportTransportError, so queued commands are dropped after a
     * transport failure.
     */
    public LinkedBlockingQueue<ReaderCommand> commands = new LinkedBlockingQueue<>();

    public final PinPlusReader reader;
    public final ReaderClient adapter;

    public ReaderThread(PinPlusReader reader, ReaderClient adapter, DeviceReader.ReaderListener listener) {
        super(listener);
        this.reader = reader;
        this.adapter = adapter;
        latch = new CountDownLatch(1);
    }

    public void sendFrame(byte[] data, ResponseCallback cb) {
        // The encoded length covers the payload plus 4, so a 10-byte payload carries the length
        // 14. Replies must arrive within 10 seconds.
        final byte[] dataLength = FileStore.encodeLength(data.length + 4);
        String commandHex = HexUtil.toHex(dataLength)
                + "FF"
                + "01FE"
                + HexUtil.toHexString(HexUtil.intBytes(0, 2, 2))
                + HexUtil.toHexString(data);
        adapter.sendHexCommand(commandHex, cb, 10000);
    }

    public void sendChunked(byte[] data, boolean infoRequired, ResponseCallback cb) {
        // The flag is 01 for the last chunk. The outer length is payload plus 5 and the inner one
        // is payload alone: 100 bytes give 105 and 100. The timeout is 30 seconds.
        String flag = infoRequired ? "01" : "00";
        adapter.sendHexCommand(HexUtil.toHex(FileStore.encodeLength(data.length + 5)) + "FF0209" + flag
                + HexUtil.toHex(FileStore.encodeLength(data.length)) + HexUtil.toHex(data), cb, 30000);
    }

    public void sendData(byte[] data, ResponseCallback cb) {
        // The length covers the payload plus 2, so 20 bytes encode as 22. The timeout is 30
        // seconds.
        adapter.sendHexCommand(HexUtil.toHex(FileStore.encodeLength(data.length + 2)) + "FF" + "0208"
                + HexUtil.toHex(data), cb, 30000);
    }

    public void reportError(DeviceReader sender, ErrorType errorType) {
        if (finished) {
            FileStore.logError("this reader thread has finished");
        }
        // Once finished, errors are logged but never reach the listener.
        if (finished) {
            return;
        }
        if (listener != null) {
            listener.onError(sender, null, errorType);
        }
    }

    public void signal() {
        // If a callback fires before run reaches await, the latch is already at zero and await
        // returns at once. Further calls on a released latch do nothing.
        latch.countDown();
    }

    @Override
    public void run() {
        DeviceReader.ReaderListener l = listener;
        if (l != null) {
            listener.onStarted(reader);
        }
        // The command loop runs only if the link is up at start; otherwise a transport error is
        // reported and the thread stops.
        if (reader.isConnected()) {
            l = this.listener;
            if (l != null) {
                listener.onReady(reader);
            }
            while (true) {
                try {
                    // finished is checked only before each take, so a thread already blocked in
                    // take waits until another command arrives.
                    if (finished) {
                        FileStore.logError("this reader thread has finished");
                    }
                    if (!finished) {
                        final ReaderCommand command = commands.take();
                        PathBuilder.logCommand(command.code);
                        switch (CommandTable.typeOf(command.code)) {
                            // Cases 0, 3, 5, 7 and 15 take both the bytes and the third argument
                            // from the adapter for the named command type.
                            case 0: {
                                adapter.sendCommand(adapter.getResponseData(UnprotectedCommand.CommandType.EnterProtectedSession),
                                        command.callback, adapter.getResponseStatus(UnprotectedCommand.CommandType.EnterProtectedSession));
                                break;
                            }
                            case 1: {
                                final TransmitCommand cmd = (TransmitCommand) command;
                                TransmitParams params = cmd.params;
                                adapter.sendCommand(params.data, cmd.callback, params.timeout);
                                break;
                            }
                            case 3: {
                                adapter.sendCommand(adapter.getResponseData(UnprotectedCommand.CommandType.CardWait),
                                        command.callback, adapter.getResponseStatus(UnprotectedCommand.CommandType.CardWait));
                                break;
                            }
                            case 5: {
                                adapter.sendCommand(adapter.getResponseData(UnprotectedCommand.CommandType.CardStatus),
                                        command.callback, adapter.getResponseStatus(UnprotectedCommand.CommandType.CardStatus));
                                break;
                            }
                            case 7:
                                adapter.sendCommand(adapter.getResponseData(UnprotectedCommand.CommandType.DisplayPleaseWait),
                                        command.callback, adapter.getResponseStatus(UnprotectedCommand.CommandType.DisplayPleaseWait));
                                break;

                            case 8: {
                                // A fixed byte sequence sent with a 30-second timeout.
                                adapter.sendCommand(HexUtil.hexToBytes("0012000101C1C2C3C4C5C6C7C8C9CACBCCCDCECFD0"), command.callback,
                                        30000);
                                break;
                            }
                            case 9: {
                                final RawCommand fc = (RawCommand) command;
                                // Raw commands get the longest wait, 65 seconds.
                                adapter.sendCommand(fc.data, command.callback, 65000);
                                break;
                            }
                            case 10: {
                                final DataCommand fc = (DataCommand) command;
                                sendData(fc.data, fc.callback);
                                break;
                            }
                            case 11: {
                                final ChunkedCommand fc = (ChunkedCommand) command;
                                sendChunked(fc.data, fc.last, fc.callback);
                                break;
                            }
                            case 12:
                                final FrameCommand fc = (FrameCommand) command;
                                sendFrame(fc.data, fc.callback);
                                break;

                            case 15: {
                                adapter.sendCommand(adapter.getResponseData(UnprotectedCommand.CommandType.InitTransaction),
                                        command.callback, adapter.getResponseStatus(UnprotectedCommand.CommandType.InitTransaction));
                                break;
                            }
                            case 16: {
                                adapter.sendHexCommand(HexUtil.toHexString(FileStore.encodeLength(2)) + "FF0202", command.callback, 5000);
                                break;
                            }

                            // Unknown types throw. The catch below reports a general error and the
                            // loop goes on to the next command.
                            default: {
                                FileStore.log("Unknown reader command received ");
                                throw new RuntimeException("Unknown reader command received " + PathBuilder.describeCommand(command.code));
                            }
                        }
                        // wait until the response callback releases the latch
                        latch.await();
                        // A CountDownLatch cannot be reset, so each command needs a new one.
                        latch = new CountDownLatch(1);
                        continue;
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    // An exception before await leaves the current latch unreleased, and it is
                    // reused for the next command.
                    reportError(reader, ErrorType.GENERAL_ERROR);
                }
            }
        } else {
            reportError(reader, ErrorType.TRANSPORT_ERROR);
        }
        l = listener;
        if (l != null) {
            listener.onStopped(reader);
        }
    }

}
