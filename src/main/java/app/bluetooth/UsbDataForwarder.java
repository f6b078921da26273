/*
 * Passes each frame from the USB frame decoder unchanged to the ReaderSession that owns the USB
 * transport.
 */
package app.bluetooth;

import io.core.FrameDecoder;
import io.core.ReaderSession;

public final class UsbDataForwarder implements FrameDecoder.FrameListener {
    public final UsbTransport usb;

    public UsbDataForwarder(UsbTransport usb) {
        this.usb = usb;
    }

    @Override
    public void onFrame(byte[] data) {
        ((ReaderSession) usb.host).onResponseReceived(data);
    }
}
