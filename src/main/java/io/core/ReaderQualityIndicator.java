package io.core;

import com.fenvevo.base.common.util.TimeUtils;

import java.util.Date;

/**
 * A fixed per-command snapshot of link statistics, built by QualityTracker and published as an
 * event.
 */
public final class ReaderQualityIndicator {

    public final String timeStamp; // GMT time at which the command was sent
    public final long durationMs; // Time in milliseconds from sending the command until the indicator was built
    public final int rspLength; // Length of the response data from the reader in bytes
    public final int cmdLength; // Length of the command data sent to the reader in bytes
    public final int ackRecv; // Number of received ACK on the current command
    public final int errorRecv; // Number of invalid responses received during current command execution
    public final int nackRecv; // Number of received NACK on the current command
    public final int resend; // Number of resent commands
    public final int nackSent; // Number of sent NACK on the current command
    public final int ackTimeouts; // Number of ACK timeouts on the current command
    public final int recvTimeouts; // Number of Receive timeouts on the current command
    public final int errorCode; // Error code, valid only in case of error condition
    public final String moduleId; // Module id of the command in hex
    public final String commandId; // Command id of the command in hex
    public final String seqNo; // Command sequence number in hex
    public final String rndSrv; // Random number of a protected command in hex
    public final String rndPed; // Random number of a protected response in hex

    /**
     * Values are copied out of the builder, so counters the session increments later do not change
     * this snapshot. The timestamp is stored as GMT text.
     */
    public ReaderQualityIndicator(Builder builder){
        this.timeStamp = TimeUtils.getGMTDateAndTime(builder.timeStamp);
        this.durationMs = builder.durationMs;
        this.rspLength = builder.rspLength;
        this.cmdLength = builder.cmdLength;
        this.ackRecv = builder.ackRecv;
        this.errorRecv = builder.errorRecv;
        this.nackRecv = builder.nackRecv;
        this.resend = builder.resend;
        this.nackSent = builder.nackSent;
        this.ackTimeouts = builder.ackTimeouts;
        this.recvTimeouts = builder.recvTimeouts;
        this.errorCode = builder.errorCode;
        this.moduleId = builder.moduleId;
        this.commandId = builder.commandId;
        this.seqNo = builder.seqNo;
        this.rndSrv = builder.rndSrv;
        this.rndPed = builder.rndPed;
    }

    /**
     * Mutable accumulator for one command. Counters start at zero and are incremented by the
     * session's ACK, NACK, timeout, error and resend handlers. rndSrv and rndPed are filled only
     * for protected messages, moduleId and commandId only for unprotected ones, and the others
     * stay null.
     */
    public static final class Builder{
        public Date timeStamp;
        public long durationMs;
        public int rspLength;
        public int cmdLength;
        public int ackRecv;
        public int errorRecv;
        public int nackRecv;
        public int resend;
        public int nackSent;
        public int ackTimeouts;
        public int recvTimeouts;
        public int errorCode;
        public String moduleId;
        public String commandId;
        public String seqNo;
        public String rndSrv;
        public String rndPed;
        public Builder(){
            // Defaults to creation time. startRecording overwrites it with the send time, and
            // durationMs is measured from it.
            this.timeStamp = new Date();

        }
    }

    @Override
    public String toString() {
        return "ReaderQualityIndicator{" +
                "timeStamp='" + timeStamp + '\'' +
                ", durationMs=" + durationMs +
                ", rspLength=" + rspLength +
                ", cmdLength=" + cmdLength +
                ", ackRecv=" + ackRecv +
                ", errorRecv=" + errorRecv +
                ", nackRecv=" + nackRecv +
                ", resend=" + resend +
                ", nackSent=" + nackSent +
                ", ackTimeouts=" + ackTimeouts +
                ", recvTimeouts=" + recvTimeouts +
                ", errorCode=" + errorCode +
                ", moduleId='" + moduleId + '\'' +
                ", commandId='" + commandId + '\'' +
                ", seqNo='" + seqNo + '\'' +
                ", rndSrv='" + rndSrv + '\'' +
                ", rndPed='" + rndPed + '\'' +
                '}';
    }
}
