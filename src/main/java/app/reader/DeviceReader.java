/*
 * Holds what every card reader device shares: a lifecycle state, the listener that receives device
 * events, and a device identifier. It also has the error and detach paths. detach casts itself to
 * PinPlusReader. It stops that reader's command thread and client session, and it marks the device
 * detached only when a thread was actually running.
 */
package app.reader;

import java.util.List;

import sdk.Analytics2;
import common.FileStore;
import app.model.ErrorType;
import app.model.ReaderInfo;
import app.model.ResponseMessage;
import device.ConnectionMode;
import io.frame.ProtocolException;
import io.frame.TipResponse;

public abstract class DeviceReader {

    public static final int STATE_INIT = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_DETACHED = 3;
    /**
     * Starts at STATE_INIT. detach moves it to STATE_DETACHED, and isReady in the subclass
     * requires STATE_READY.
     */
    public int state = STATE_INIT;

    public boolean detached;
    public ReaderListener listener;

    public enum DeviceType {
        TYPE_UNKNOWN, TYPE_SUMUP
    }

    /**
     * Device identifier
     */
    public enum DeviceId {
        /**
         * Undefined
         */
        ID_UNKNOWN(DeviceType.TYPE_UNKNOWN, 1),
        /**
         * PIN+ device
         */
        ID_SUMUP(DeviceType.TYPE_SUMUP, 2);

        public DeviceType type;
        public int id;

        /**
         * id1 is the numeric model value that toString prints. For example, ID_SUMUP prints
         * "Device: Type=TYPE_SUMUP, Model=2".
         */
        DeviceId(DeviceType type, int id1) {
            this.type = type;
            this.id = id1;
        }


        @Override
        public final String toString() {
            return String.format("Device: Type=%s, Model=%s", type.toString(), id);
        }
    }

    public Analytics2 context;
    public DeviceId deviceId;

    public DeviceReader(Analytics2 context) {
        this.context = context;
        // Every reader starts with ID_SUMUP, whatever the context.
        this.deviceId = DeviceId.ID_SUMUP;
    }

    /**
     * Callbacks run on whichever thread delivers them: the reader thread for onStarted, onReady
     * and onStopped, and the response callbacks for the rest.
     */
    public interface ReaderListener {
        void onStarted(DeviceReader device);

        /**
         * Device is ready to perform other commands
         *
         * @param device Reader device
         */
        void onReady(DeviceReader device);

        /**
         * Reports that the reader thread has stopped
         *
         * @param device Reader device
         */
        void onStopped(DeviceReader device);

        /**
         * Reports that a command has completed successfully
         *
         * @param device   Reader device
         * @param messages Incoming messages
         */
        void onProcessedMessage(DeviceReader device, List<ResponseMessage> messages);

        void onTipResponseReceived(TipResponse tipResponse);

        void onDeviceInfoReceived(DeviceReader device);

        void onDeviceInfoError(ProtocolException exception, ConnectionMode connectionType);

        void onEnteredProtectedMode(DeviceReader device, ResponseMessage response);


        void onDisplayTextPleaseWait(DeviceReader device);

        /**
         * Reports that an error has occurred
         *
         * @param device Reader device
         */
        void onError(DeviceReader device, List<ResponseMessage> messages, ErrorType errorType);

        void onCardStatusResult(DeviceReader device, ResponseMessage responseMessage);

        void onWaitingForCardResultPinPlus(DeviceReader device, ResponseMessage response);

        void onPrepareFileLoadResult(DeviceReader device);

        void onLoadFileResult(DeviceReader device);

    }

    public abstract boolean isConnected();

    public abstract ReaderInfo createInfo();

    /**
     * reports a general error to the listener
     */
    public final void notifyError() {
        // Always logs the error. A listener, if present, gets GENERAL_ERROR with a null message
        // list.
        final ErrorType errorType = ErrorType.GENERAL_ERROR;
        FileStore.log("onError(): " + errorType);
        if (listener != null) {
            FileStore.log("onError(): " + errorType);
            listener.onError(DeviceReader.this, null, errorType);
        }
    }

    /**
     * @return true when the device is connected and ready for commands
     */
    public abstract boolean isReady();

    /**
     * The listener is cleared first, so no later callback reaches it. The cast means this only
     * works on a PinPlusReader. Setting finished stops the command loop before its next take, and
     * the adapter session is stopped and released. Returns true only if a reader thread existed,
     * and only then does the state become STATE_DETACHED.
     */
    public final boolean detach() {
        listener = null;
        boolean stopped = false;
        PinPlusReader reader = (PinPlusReader) this;
        if (reader.readerThread != null) {
            reader.readerThread.finished = true;
            reader.readerThread = null;
            stopped = true;
        }
        if (reader.adapter != null) {
            reader.adapter.session.stop();
            reader.adapter = null;
        }

        if (stopped) {
            state = STATE_DETACHED;
        }
        return stopped;
    }

}
