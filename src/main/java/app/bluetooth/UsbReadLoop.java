/*
 * Receive loop for the USB transport's own thread. While running, it polls the IN endpoint with 50
 * ms bulk reads and feeds the bytes to the frame decoder. It fails the transport once USB stops
 * being ready.
 */
package app.bluetooth;

import java.nio.Buffer;

import util.HexUtil;

public final class UsbReadLoop implements Runnable {
    public final UsbTransport transport;

    public UsbReadLoop(UsbTransport transport) {
        this.transport = transport;
    }

    @Override
    public void run() {
        while (transport.running) {
            if (!HexUtil.isUsbReady(transport.context)) {
                transport.onCommunicationFailed();
                return;
            }
            int readBytes = transport.connection.bulkTransfer(
                    transport.inEndpoint,
                    transport.readBuffer.array(),
                    transport.readBuffer.array().length,
                    50
            );
            if (readBytes <= 0) {
                continue;
            }
            byte[] data = new byte[readBytes];
            // bulkTransfer fills the backing array without moving the buffer position, so get
            // copies from index 0. clear() resets the position for the next read.
            transport.readBuffer.get(data, 0, readBytes);
            ((Buffer) transport.readBuffer).clear();
            transport.frameDecoder.feed(data);
        }
    }
}
