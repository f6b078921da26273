/*
 * Collects statistics for one command at a time. startRecording opens a fresh Builder when a
 * command is sent, and session code bumps its counters as ACKs, NACKs, resends and timeouts occur.
 * buildIndicator then freezes it, with the elapsed time, into an immutable ReaderQualityIndicator.
 * The builder is shared mutable state and stays null until the first command.
 */
package io.core;

import events.EventPublisher;
import io.frame.BaseMessage;
import util.HexUtil;

import java.util.Date;

public final class QualityTracker {
    public ReaderQualityIndicator.Builder builder;
    public boolean rndPedEnabled;
    public EventPublisher eventListener;

    public QualityTracker(EventPublisher eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * responseBytes is null after a fatal error, and then only the duration is filled in; for a
     * 10-byte frame rspLength is 6, without one leading and three trailing frame bytes.
     */
    public ReaderQualityIndicator buildIndicator(byte[] responseBytes) {
        if (responseBytes != null) {
            int dataLength = responseBytes.length - 4;
            System.arraycopy(responseBytes, 1, new byte[dataLength], 0, dataLength);
            builder.rspLength = dataLength;
            if (rndPedEnabled) {
                builder.rndPed = HexUtil.intToHex(responseBytes[4] & 0xFF);
            }
        }

        // startRecording must have run first, because builder is null until then.
        builder.durationMs = new Date().getTime() - builder.timeStamp.getTime();

        ReaderQualityIndicator result;
        result = new ReaderQualityIndicator(builder);

        return result;
    }

    public void startRecording(BaseMessage m) {

        builder = new ReaderQualityIndicator.Builder();
        builder.cmdLength = m.bytes.length - 4;
        builder.seqNo = HexUtil.intToHex(m.sequenceNumber);
        builder.timeStamp = new Date();

        // The reader's random number is taken from response byte 4 only for protected commands.
        rndPedEnabled = m.protectedMessage;
        if (m.protectedMessage) {
            builder.rndSrv = HexUtil.intToHex(m.randomServerNumber);
        } else {
            builder.commandId = HexUtil.intToHex(m.commandId);
            builder.moduleId = HexUtil.intToHex(m.moduleId);
        }
    }
}
