package io.core;

import java.io.ByteArrayOutputStream;

public final class DelimitedFrameDecoder implements FrameDecoder {

    public ByteArrayOutputStream buffer;
    public FrameListener listener;
    public boolean sawDelimiter = false;

    public DelimitedFrameDecoder(FrameListener listener) {
        this.listener = listener;
        buffer = new ByteArrayOutputStream();
    }

    @Override
    public void feed(byte[] frame) {
        for (int i = 0; i < frame.length; i++) {
            buffer.write(frame[i]);

            // Check for delimiter.
            if (frame[i] == '\u000e') {
                if (sawDelimiter) {
                    // This is a second successive delimiter.
                    sawDelimiter = false;

                    // Pass the message to the app and reset the buffer.
                    byte[] completeFrame = buffer.toByteArray();
                    buffer.reset();
                    listener.onFrame(completeFrame);
                } else {
                    // A new delimiter sequence has begun
                    sawDelimiter = true;
                }
            } else {
                sawDelimiter = false;
            }
        }
    }

    @Override
    public void reset() {
        if(buffer != null)
            buffer.reset();
        sawDelimiter = false;
    }
}
