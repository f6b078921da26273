package io.core;

import common.FileStore;
import io.frame.ProtocolException;
import util.HexUtil;

import java.util.Arrays;

/**
 * Collects fed bytes until a whole length-prefixed frame is present, then hands each complete
 * frame to the listener in arrival order. Bytes left after the last frame stay buffered for the
 * next feed.
 */
public final class LengthPrefixedFrameDecoder implements FrameDecoder {

    public FrameDecoder.FrameListener listener;
    public byte[] buffer;


    public LengthPrefixedFrameDecoder(FrameListener listener) {
        this.listener = listener;
        // Starts with an empty buffer, since feed reads buffer.length unconditionally.
        reset();
    }

    @Override
    public synchronized void feed(byte[] newFrame) {
        //append frame to buffer:
        byte[] tempBuffer = buffer;
        byte[] tempFrame = newFrame;
        byte[][] parts = { tempBuffer, tempFrame };
        int totalLength = 0;
        for (int i = 0; i < parts.length; i++)
            totalLength += parts[i].length;
        byte[] combinedArray = new byte[totalLength];
        int currentIndex = 0;
        for (int i = 0; i < parts.length; i++) {
            byte[] partToCopy = parts[i];
            for (int j = 0; j < partToCopy.length; j++)
                combinedArray[currentIndex++] = partToCopy[j];
        }
        buffer = combinedArray;
        // Hand any complete messages to the listener
        extractMessages();
    }

    public void extractMessages() {
        if (buffer.length == 0)
            return;

        //Parse the message length
        int msgLength = 0;
        try {
            msgLength = FileStore.parseMessageLength(buffer);
        } catch (ProtocolException e) {
            e.getMessage();
        }

        // A zero length, including when parsing throws, leaves the bytes buffered until more data
        // arrives.
        if (msgLength > 0) {
            /*
             * Calculate the complete message length:
             * header length + parsed message length
             */
            int headerlength;
            // Header size is 5 bytes when bit 0x80 of the second byte is set, otherwise 4, plus 3.
            // Example: a 4-byte header with a 10-byte message gives 4+3+10 = 17 bytes, or 21 with
            // a trailer.
            if (buffer.length < 2)
                headerlength = -1;
            else if ((buffer[1] & 0x80) == 0x80)
                headerlength = 5;
            else
                headerlength = 4;
            headerlength += 3;
            int msgcompleteLength = headerlength + msgLength;

            // Four more bytes when the frame carries a trailer
            if (FileStore.hasTrailer(buffer, true))
                msgcompleteLength += 4;

            String.format("Message length parsed, expecting %s bytes", msgcompleteLength);

            if (msgcompleteLength> 0) {
                //if buffer contains a complete message -> process
                if (buffer.length >= msgcompleteLength) {
                    //Copies an array from the specified source, truncating or padding with zeros if necessary so the copy has the specified length.
                    byte[] completeMessage = Arrays.copyOf(buffer, msgcompleteLength);
                    //Copies the specified range of the specified array into a new array.
                    buffer = Arrays.copyOfRange(buffer, msgcompleteLength, buffer.length);
                    String.format("Message complete, sending: %s Remaining bytes: %s", HexUtil.toHex(completeMessage), HexUtil.toHex(buffer));
                    // The remainder is already in buffer, so the recursive call parses the next
                    // frame from its first byte.
                    listener.onFrame(completeMessage);
                    //Recursively call extractMessages to check if there are more frames in buffer.
                    extractMessages();
                }
            }
        }
    }

    @Override
    public void reset() {
        buffer = new byte[]{};
    }
}
