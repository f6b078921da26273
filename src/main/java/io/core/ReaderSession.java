/*
 * Runs the request and response exchange with a reader over a Transport. ReaderClient writes a
 * frame, and this class takes the transport callbacks, routing each incoming frame by sequence
 * number and status to ACK, NACK, error or final-response handling. A SessionState value holds the
 * protocol stage. Startup, ACK and receive timeout tasks posted on the Handler move it along when
 * the reader stays silent. responseLatch serialises commands: it is counted down once a command is
 * answered or fails, letting the next send proceed. The static current field holds the live
 * session until stop().
 */
package io.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.bluetooth.Transport;
import app.bluetooth.TransportHost;

import app.reader.DeviceReader;
import app.reader.PinPlusReader;

import com.fenvevo.analyticskit.RemoteConfig;

import common.FileStore;
import device.DeviceInfo;
import app.model.ErrorType;
import events.EventPublisher;
import io.frame.BaseMessage;
import io.frame.ProtocolException;
import io.frame.StatusCode;
import sdk.Analytics2;
import util.HexUtil;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class ReaderSession implements TransportHost {

    /**
     * Set by the constructor and by ReaderClient, cleared in stop(), read by getInstance().
     */
    public static ReaderSession current;

    public interface Host {


    }

    public final Context appContext;
    /**
     * Created on the constructing thread, so every timeout task posted here runs on that thread's
     * Looper, which must exist.
     */
    public final Handler handler;
    public final DeviceInfo config;
    public Host host;
    public RemoteConfig remoteConfig;
    public Transport connection;

    /** The time to wait for the response once the ACK has been received. */
    public int timeoutMs;
    /**
     * Transitions come from SessionState methods, some of which can throw
     * CommunicationFailedException; those cases end in handleCommunicationFailure.
     */
    public SessionState state;
    public byte[] lastRequest;

    public ResponseCallback responseCallback;
    /**
     * Expected sequence number of the reply to the current command, set by ReaderClient from frame
     * byte 3.
     */
    public int sequenceNumber;
    /**
     * Sequence number of the last ACK; special-status frames are matched against this instead of
     * sequenceNumber.
     */
    public int protectedSequenceNumber;

    public QualityTracker qualityTracker;

    public StartupTimeoutTask startupTimeoutTask = new StartupTimeoutTask();
    public ReceiveTimeoutTask receiveTimeoutTask = new ReceiveTimeoutTask();
    public AckTimeoutTask ackTimeoutTask = new AckTimeoutTask();

    /** Released when the pending command has been answered. */
    public CountDownLatch responseLatch;

    public final EventPublisher eventListener;

    /**
     * Starts in NOT_READY and registers itself as current; the event publisher comes from
     * Analytics2 and is shared with the quality tracker.
     */
    public ReaderSession(Context context, DeviceInfo config, Host host, RemoteConfig remoteConfig) {
        SessionState initialState = SessionState.NOT_READY;
        initialState.activate();
        state = initialState;
        appContext = context.getApplicationContext();

        handler = new Handler();

        current = this;

        this.config = config;

        this.eventListener = Analytics2.getInstance().eventPublisher;
        this.qualityTracker = new QualityTracker(eventListener);

        this.host = host;
        this.remoteConfig = remoteConfig;
    }

    /**
     * Throws instead of returning null when no session is live, for example after stop().
     */
    public static ReaderSession getInstance() {
        ReaderSession result;
        result = current;

        // A session must be already set up.
        if (result == null) {
            throw new IllegalStateException("You must call prepare() before using this method.");
        }

        return result;
    }

    @Override
    public void onTransportError() {
        onFatalError(ErrorType.TRANSPORT_ERROR);
    }

    /**
     * Cancels the startup timeout, and when an Analytics2 instance is active it records the host
     * as attached and notifies the device listener. Releasing the latch last lets the first
     * command proceed: it waits on the latch ReaderClient created before connection.
     */
    @Override
    public void onDeviceConnected() {
        cancelStartupTimeout();
        setState(state.onConnected());
        // host must be a PinPlusReader or this cast throws ClassCastException.
        DeviceReader reader = (PinPlusReader)host;
        Analytics2 context = reader.context;
        Objects.requireNonNull(context);
        if(Analytics2.activeInstance != null){
            context.attachedDevice = reader;
            context.deviceListener.onDeviceAttached(reader);
        }

        releaseResponseLatch();
    }

    /**
     * Synchronized on the session, as are sendCommand's send block and onFatalError, so a frame is
     * never handled halfway through a send.
     */
    public synchronized void onResponseReceived(byte[] responseData) {
        // Frames that arrive before connection, after stop, or with no command in flight are
        // logged and dropped.
        if (state == SessionState.IDLE || state == SessionState.STOPPED || state == SessionState.NOT_READY) {
            FileStore.logError( "Ignoring response received in " + state);
            return;
        }

        HexUtil.hexDump(responseData);

        BaseMessage message;
        try {
            message = new BaseMessage(responseData);
        } catch (ProtocolException pe) {
            FileStore.logError( "Invalid message received: " + pe.getMessage());
            onInvalidMessage();
            return;
        }

        int sn = message.sequenceNumber;
        // Special-status frames are checked against the ACK's sequence number, all others against
        // the command's own number.
        boolean correctSN = message.isSpecialStatus() ? protectedSequenceNumber == sn : this.sequenceNumber == sn;
        if (!correctSN) {
            FileStore.logError( "Wrong sequence number: Expected: " + this.sequenceNumber + ", received: " + (responseData[3] & 0xFF));

            // A module 128, command 0 frame still counts despite a wrong sequence number: status
            // 65317 aborts the command with a sequence error and releases the latch, and any other
            // status is delivered as the response.
            boolean isACK = message.commandId == 0 && message.moduleId == 128;
            if (isACK) {
                boolean isActualResponse = message.commandId == 0 && message.moduleId == 128 && message.commandStatus == 65317;
                if (isActualResponse) {
                    // Abort the command with a sequence number error.
                    SessionState idle = SessionState.IDLE;
                    idle.activate();
                    setState(idle);
                    releaseResponseLatch();
                    responseCallback.onError(ErrorType.INVALID_SEQUENCE_NUMBER_IN_PROTECTED_MODE);
                } else {
                    deliverResponse(responseData);
                }
                return;
            }

            // Any other mismatched frame goes through the invalid-message handling.
            onInvalidMessage();
            return;
        }

        // Branch order matters: unprotected module 0x81 frames publish a NACK status, frames for
        // which isModuleCommand() holds with protocol status 0 are ACKs, special-status frames
        // advance the state as a NACK, and only frames that fall through every test reach
        // deliverResponse.
        if(!message.protectedMessage && message.moduleId == 0x81){
            onNackReceived(message);
        } else if(message.isModuleCommand() && message.protocolStatus == 0x00){
            onAckReceived(message);
        } else if (message.isSpecialStatus()) {
            ReaderQualityIndicator.Builder builder = qualityTracker.builder;
            if (builder != null) builder.nackRecv++;
            // Indicate that the NACK has been received:
            try {
                setState(state.onNack());
            } catch (CommunicationFailedException pe) {
                handleCommunicationFailure(pe);
            }
        } else if (message.moduleId == 0x02 && message.commandId == 0x09 &&
                (message.commandStatus == 0xFFFB || // FFFB and FF4D are treated as invalid messages here
                        message.commandStatus == 0xFF4D)) {
            // Because this check comes before the general FF4D branch, FF4D from this command is
            // handled as invalid instead of ending as NOT_ALLOWED.
            onInvalidMessage();
        } else if (message.commandStatus == 0xFF4D) {
            // Status FF4D: the command is not allowed
            SessionState idle = SessionState.IDLE;
            // The latch is released before onError, so a command sent from inside the callback
            // does not block on it.
            idle.activate();
            setState(idle);
            releaseResponseLatch();
            responseCallback.onError(ErrorType.NOT_ALLOWED);
        } else {
            // Indicate that a response has been received.
            deliverResponse(responseData);
        }
    }

    /**
     * Swaps the ACK timeout for the receive timeout of timeoutMs and remembers the ACK's sequence
     * number for later special-status frames.
     */
    public void onAckReceived(BaseMessage message) {
        ReaderQualityIndicator.Builder builder = qualityTracker.builder;
        if (builder != null) builder.ackRecv++;
        cancelAckTimeout();
        // Start the timeout for the response for the command sent
        handler.removeCallbacks(receiveTimeoutTask);
        // Removing first means a repeated ACK restarts the receive timeout instead of queuing a
        // second one.
        handler.postDelayed(receiveTimeoutTask, timeoutMs);
        setState(state.onAck());
        protectedSequenceNumber = message.sequenceNumber;
    }

    /**
     * The current state decides how to react; a CommunicationFailedException ends the command, and
     * the error count is bumped either way.
     */
    public void onInvalidMessage() {
        try {
            setState(state = state.onInvalidMessage());
        } catch (CommunicationFailedException pe) {
            handleCommunicationFailure(pe);
        }

        ReaderQualityIndicator.Builder builder = qualityTracker.builder;
        if (builder != null) builder.errorRecv++;
    }

    /**
     * Reads the protocol status from payload byte 2 and publishes it as a StatusCode on the main
     * thread; a payload shorter than three bytes is dropped without publishing.
     */
    public void onNackReceived(BaseMessage message) {

        int protStatus = -1;
        try {
            byte[] payload = message.payload;
            if (payload == null || payload.length < 3) {
                throw new IllegalArgumentException("Payload is too short" + HexUtil.toHex(payload));
            }
            protStatus = payload[2];
            // Java bytes are signed, so this restores the unsigned value: payload byte 0x85 reads
            // as -123, and (-123 & 0x7F) + 0x80 = 5 + 128 = 133.
            if ((protStatus & 0x80) == 0x80) {
                protStatus = (protStatus & 0x7F) + 0x80;
            }
        } catch (IllegalArgumentException e) {
            return;
        }
        final StatusCode status = new StatusCode(protStatus);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if(eventListener != null)
                    eventListener.publish(status);
            }
        });
    }

    /**
     * Before connection the error turns into the startup-timeout path, and after stop it is
     * ignored. Otherwise the error code goes into an indicator that is published without a
     * response, and the error reaches the pending callback or, when there is none, the host.
     * TRANSPORT_DISCONNECTED also stops the session.
     */
    public synchronized void onFatalError(ErrorType errorCode) {
        if (state == SessionState.NOT_READY) {
            // Cancelling the delayed startup task and posting it again runs the startup failure
            // handling at once instead of after its delay.
            cancelStartupTimeout();

            // Notify that there was an error
            handler.post(startupTimeoutTask);
            return;
        } else if (state == SessionState.STOPPED) {
            return;
        }

        FileStore.logError("onFatalError() " + errorCode);

        QualityTracker tracker = qualityTracker;
        // A null builder means no command has been recorded yet, so no indicator is produced.
        if (tracker.builder != null) {
            tracker.builder.errorCode = errorCode.code;

            ReaderQualityIndicator indicator;
            indicator = tracker.buildIndicator(null);

            tracker = qualityTracker;
            Objects.requireNonNull(tracker);
            new Handler(Looper.getMainLooper()).post(new IndicatorNotifier(tracker, indicator, null));
        }

        // Clearing the callback after onError means a late response for the failed command is only
        // logged and not delivered again.
        ResponseCallback currentResponseLatch = responseCallback;
        if (currentResponseLatch != null) {
            // Deliver the error to be handled by the command invoker
            currentResponseLatch.onError(errorCode);
            // Clear the callback of the failed command.
            setCallback(null);
        } else {
            // Deliver the error to be handled by the implementing application instead
            ((PinPlusReader) host).reportTransportError(errorCode, null);
        }

        if (errorCode == ErrorType.TRANSPORT_DISCONNECTED) stop();
    }

    /**
     * Drops every pending timeout task and runnable on this handler, marks the session STOPPED so
     * later frames and fatal errors are ignored, unregisters the static session and closes the
     * transport.
     */
    public void stop() {
        setCallback(null);
        synchronized(this) {
            handler.removeCallbacksAndMessages(null);

            setState(SessionState.STOPPED);
            ReaderSession.current = null;

            connection.close();
        }
    }

    public void cancelAckTimeout() {
        handler.removeCallbacks(ackTimeoutTask);
    }

    public void cancelStartupTimeout() {
        handler.removeCallbacks(startupTimeoutTask);
    }

    /**
     * The latch has a count of one; later calls do nothing until ReaderClient installs a new latch
     * for the next command.
     */
    public void releaseResponseLatch() {
        responseLatch.countDown();
    }


    /**
     * Setting IDLE before onFatalError makes it report the error instead of taking the NOT_READY
     * or STOPPED early return; the latch is released afterwards so the next command can run.
     */
    public void handleCommunicationFailure(CommunicationFailedException pe) {
        FileStore.logError( "handleCommunicationFailedException() " + pe.getMessage());
        SessionState idle = SessionState.IDLE;
        idle.activate();
        setState(idle);
        onFatalError(ErrorType.TRANSMISSION_ERROR);
        releaseResponseLatch();
    }

    /**
     * Delay is 20000 ms when needsLongStartup is set or the service passes isUsbOrGattService,
     * 6000 ms when only needsExtendedStartup is set, and 5000 ms otherwise; for example, long
     * false with extended true gives 6000 ms whatever the service.
     */
    public void scheduleStartupTimeout() {
        // Pick the startup timeout from the reader configuration.
        long delay;
        DeviceInfo cfg = config;
        if(!cfg.needsLongStartup){
            if(cfg.needsExtendedStartup){
                delay = 6000L;
            }
            else if(!HexUtil.isUsbOrGattService(cfg.serviceUuid)){
                delay = 5000L;
            }
            else {
                delay = 20000L;
            }
        }
        else{
            delay = 20000L;
        }
        handler.postDelayed(startupTimeoutTask, delay);
    }

    /**
     * Runs when no connection arrived within the startup delay, or at once from onFatalError
     * before connection, and reports TRANSPORT_ERROR to the host.
     */
    public final class StartupTimeoutTask implements Runnable {
        @Override
        public void run() {
            setState(state.onStartupTimeout());
            Host host = ReaderSession.this.host;
            ErrorType errorCode = ErrorType.TRANSPORT_ERROR;
            ((PinPlusReader)host).reportTransportError(errorCode, null);
        }
    }

    /**
     * Posted after an ACK or a keep-alive; the state decides whether to wait longer or fail, and
     * the timeout is counted in either case.
     */
    public final class ReceiveTimeoutTask implements Runnable {
        @Override
        public void run() {
            try {
                setState(state.onReceiveTimeout());
            } catch (CommunicationFailedException pe) {
                handleCommunicationFailure(pe);
            }

            ReaderQualityIndicator.Builder builder = qualityTracker.builder;
            if (builder != null) builder.recvTimeouts++;
        }
    }

    /**
     * Posted by ReaderClient.sendCommand with a delay of frame length × 50 + 2500 ms, so a 20-byte
     * frame waits 3500 ms for its ACK.
     */
    public final class AckTimeoutTask implements Runnable {

        @Override
        public void run() {
            try {
                setState(state.onAckTimeout());
            } catch (CommunicationFailedException pe) {
                handleCommunicationFailure(pe);
            }
            ReaderQualityIndicator.Builder builder = qualityTracker.builder;
            if (builder != null) builder.ackTimeouts++;
        }
    }

    /**
     * Builds a fixed frame under the current sequence number, restarts the receive timeout in
     * place of the ACK timeout, and writes the frame on the handler thread, counting it as a sent
     * NACK.
     */
    public void sendKeepAlive() {
        final byte[] keepAlive = FileStore.buildFrame(HexUtil.fromHex("0004FF8001FFF8"), sequenceNumber);

        // Cancel the current ack timeout, restart the receive timeout
        cancelAckTimeout();
        handler.removeCallbacks(receiveTimeoutTask);
        handler.postDelayed(receiveTimeoutTask, timeoutMs);

        handler.post(new Runnable() {
            @Override
            public void run() {
                connection.write(keepAlive);
                ReaderQualityIndicator.Builder builder = qualityTracker.builder;
                if (builder != null) builder.nackSent++;
            }
        });
    }

    public void setCallback(ResponseCallback callback) {

        responseCallback = callback;
    }

    /**
     * Cancels the receive timeout, advances the state, builds and publishes the indicator, then
     * gives the callback the data without the frame bytes: a 12-byte frame yields bytes 1 to 8.
     * The finally block releases the latch even when the callback throws, so the next command is
     * never left waiting.
     */
    public void deliverResponse(byte[] responseData) {
        // Cancel the timeout task if the response was received within the timeout
        handler.removeCallbacks(receiveTimeoutTask);
        setState(state.onResponse());

        QualityTracker tracker = qualityTracker;
        // Building the indicator before the callback runs keeps the callback's own work out of
        // durationMs.
        ReaderQualityIndicator indicator = tracker.buildIndicator(responseData);
        tracker = qualityTracker;
        Objects.requireNonNull(tracker);
        new Handler(Looper.getMainLooper()).post(new IndicatorNotifier(tracker, indicator, responseData));

        try {
            if (responseCallback != null) {
                ResponseCallback callback = responseCallback;
                // Strip the frame around the response data
                int dataLength = responseData.length - 4;
                byte[] data = new byte[dataLength];
                System.arraycopy(responseData, 1, data, 0, dataLength);
                callback.onResult(data);
                setCallback(null);
            } else {
                FileStore.logError(
                        "Unexpected response received: " +
                                (responseData == null ? "No Data" : HexUtil.toHex(responseData)));
            }
        } finally {
            // Release the lock for other commands if the callback has been exited
            releaseResponseLatch();
        }
    }

    public void setState(SessionState newState) {
        state.name();
        state = newState;
    }

}
