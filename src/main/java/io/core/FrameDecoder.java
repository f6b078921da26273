package io.core;

/**
 * Implementations buffer partial input and call the listener once per complete frame.
 */
public interface FrameDecoder {

    /**
     * Feed decoder with data to parse.
     */
    void feed(byte[] data);

    /**
     * Returns the decoder to its default state, i.e. clearing the internal buffers.
     */
    void reset();
    
    public interface FrameListener
    {
        void onFrame(byte[] frame);
    }
}
