package io.frame;

import checksum.Crc16;
import common.FileStore;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Parses and validates one frame: STX at 0, two-byte length L at 1-2, SEQ at 3, payload from 4,
 * then CRC16 and ETX. Any structural or CRC failure throws ProtocolException.
 */
public final class BaseMessage {

    public final byte[] bytes;
    public final byte[] payload;

    public final boolean protectedMessage;

    public int length;

    public int sequenceNumber;

    public int moduleId;
    public int commandId;

    public int protocolStatus;
    public int commandStatus;

    public int randomServerNumber;

    public Crc16 crc16;

    public BaseMessage(byte[] message) {
        // First let's check for minimum number of bytes expected
        if ((message == null) || (message.length == 0)) {
            throw new ProtocolException("Empty message");
        }

        // determine if this is a protected message
        protectedMessage = FileStore.isProtectedMessage(message, true);

        // offset for Random Server Number field
        int offset = protectedMessage ? 4 : 0;

        bytes = message;

        // 0: 1 byte = STX
        if (message[0] != 2) {
            throw new ProtocolException("No STX found.");
        }

        // 1 - 2: 2 bytes = L
        length = FileStore.readLength(message);
        // expected position of the ETX behind payload, CRC16 and, for protected messages, the random server number
        int messageLength = (protectedMessage ? length + 5 : length) + 4 + 2;

        // The ETX index must lie inside the array before it is read; an index equal to
        // message.length would be out of bounds.
        if (messageLength >= message.length) {
            throw new ProtocolException("Message Underrun. Expected ETX position: " + messageLength + ", message length: " + message.length);
        }

        //expecting ETX at the end of message
        if (message[messageLength] != 3) {
            throw new ProtocolException("Length mismatch. Expected ETX at : 1" + length + 2);
        }

        // 3: 1 byte = SEQ, sequence number
        sequenceNumber = message[3] & 0xFF;

        // 4: 1 byte = ModuleID or RSN0
        if (protectedMessage) {
            randomServerNumber = message[4] & 0xFF;
        } else {
            // 5: 1 byte = Command ID in case of non protected message
            moduleId = message[4] & 0xFF;
            commandId = message[5] & 0xFF;
        }
        // extract payload from message
        payload = new byte[length];
        // The copy starts at offset 4, behind the random server number field for protected
        // messages.
        System.arraycopy(message, 4 + offset, payload, 0, length);

        // Module Command has 2 bytes of status code after the command id
        if (isModuleCommand()) {
            if (length < 4) {
                throw new ProtocolException("Module command payload too short: " + length);
            }
            // The status is big-endian: payload bytes 0xFF 0xF8 give 255 * 256 + 248 = 65528.
            protocolStatus = (payload[2] & 0xFF) * 256 + (payload[3] & 0xFF);
        } else if (length > 3) {
            // Read only when the payload has at least four bytes; otherwise commandStatus stays 0.
            commandStatus = (payload[2] & 0xFF) * 256 + (payload[3] & 0xFF);
        }

        crc16 = new Crc16();
        // calculate the CRC16 starting with the length field after the STX up to the CRC16 field
        crc16.update(message, 1, 3 + (protectedMessage ? 1 : 0) + offset + length);
        long calculatedCRC = crc16.value;

        // extract the CRC16 received in the message (2 bytes before the ETX).
        int offsetToETX = protectedMessage ? length + 5 : length;
        int fieldOffset = 4 + offsetToETX;
        byte[] receivedCRCValue = new byte[2];
        System.arraycopy(message, fieldOffset, receivedCRCValue, 0, 2);
        // getShort reads big-endian, and masking with 0xFFFF keeps the value in 0..65535 so it
        // compares with the calculated value.
        int receivedCRC = ByteBuffer.wrap(receivedCRCValue).getShort() & 0xFFFF;

        boolean validCRC = calculatedCRC == receivedCRC;
        if (!validCRC) {
            // Logged before the throw so both values are recorded.
            FileStore.logError("CRC Mismatch: Calculated" +
                    Long.toHexString(calculatedCRC) +
                    " Received " +
                    Integer.toHexString(receivedCRC));
        }

        if (!validCRC) {
            throw new ProtocolException("CRC16 mismatch");
        }
    }

    /**
     * True only for module command replies whose protocol status is 65528 (0xFFF8).
     */
    public final boolean isSpecialStatus() {
        return isModuleCommand() && protocolStatus == 65528;
    }

    public final boolean isModuleCommand() {
        // Requires module ID 128 and command ID 1. Both stay 0 for protected messages, so this is
        // never true for them.
        return moduleId == 128 && commandId == 1;
    }

    @Override
    public final String toString() {
        return "BaseMessage{" +
                "mLength=" + length +
                ", mSequenceNumber=" + sequenceNumber +
                ", mModuleId=" + moduleId +
                ", mCommandId=" + commandId +
                ", mCRC16=" + crc16 +
                ", mPayload=" + Arrays.toString(payload) +
                ", mBytes=" + Arrays.toString(bytes) +
                ", mProtocolStatus=" + protocolStatus +
                ", mCommandStatus=" + commandStatus +
                ", mRandomServerNumber=" + randomServerNumber +
                ", mIsProtectedMessage=" + protectedMessage +
                '}';
    }
}
