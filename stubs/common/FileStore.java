package common;

import android.util.Log;

import java.util.Arrays;
import java.util.Vector;

import checksum.Crc16;
import io.frame.ProtocolException;
import tlv.TlvEntry;

/**
 * Stand-in for the reader SDK's frame codec and log (SDK-internal, not in the repo; the reader stack
 * names it common.FileStore, app/reader app.logging.FileStore). A frame is STX 0x02, length L (2
 * bytes, big-endian; bit 0x80 of the first marks a protected frame), SEQ, L payload bytes, CRC16 of
 * length, SEQ and payload (big-endian), ETX 0x03. Commands are written without STX, CRC and ETX.
 */
public final class FileStore {
    private static final String TAG = "ReaderLink";

    private FileStore() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    /** Frames a command (length, SEQ placeholder, payload): STX, SEQ set to seq, CRC16, ETX. */
    public static byte[] buildFrame(byte[] command, int seq) {
        byte[] frame = new byte[command.length + 4];
        frame[0] = 2;
        System.arraycopy(command, 0, frame, 1, command.length);
        frame[3] = (byte) seq;
        Crc16 crc = new Crc16();
        crc.update(frame, 1, command.length);
        frame[command.length + 1] = (byte) (crc.value >> 8);
        frame[command.length + 2] = (byte) crc.value;
        frame[command.length + 3] = 3;
        return frame;
    }

    /** The two-byte length field. */
    public static byte[] encodeLength(int length) {
        return new byte[] {(byte) (length >> 8), (byte) length};
    }

    /** The payload length L of a frame (bytes 1-2, without the protected bit). */
    public static int readLength(byte[] frame) {
        return (frame[1] & 0x7F) << 8 | frame[2] & 0xFF;
    }

    /** L of the frame at the start of a buffer; throws while the buffer holds no frame header. */
    public static int parseMessageLength(byte[] buffer) {
        if (buffer.length < 3 || buffer[0] != 2) {
            throw new ProtocolException("No frame header", buffer);
        }
        return readLength(buffer);
    }

    /** Whether the length field (at byte 1 behind STX, else at byte 0) marks a protected frame. */
    public static boolean isProtectedMessage(byte[] message, boolean withStx) {
        int at = withStx ? 1 : 0;
        return message.length > at && (message[at] & 0x80) != 0;
    }

    /** Protected frames carry a 4-byte trailer behind the payload. */
    public static boolean hasTrailer(byte[] message, boolean withStx) {
        return isProtectedMessage(message, withStx);
    }

    /** Tag (1 byte), length (1 byte), value entries from offset to the end. */
    public static Vector<TlvEntry> parseTlv(byte[] data, int offset) {
        Vector<TlvEntry> entries = new Vector<>();
        int i = offset;
        while (i + 2 <= data.length) {
            int length = data[i + 1] & 0xFF;
            if (i + 2 + length > data.length) {
                throw new ProtocolException("TLV entry overruns the data", data);
            }
            entries.add(new TlvEntry(data[i] & 0xFF, Arrays.copyOfRange(data, i + 2, i + 2 + length)));
            i += 2 + length;
        }
        return entries;
    }
}
