/*
 * USB reader transport. The constructor opens the first attached device and claims its
 * vendor-class interface. 500 ms later, on the main thread, it marks itself running, tells the
 * host it is connected and starts the USB-Receiver read thread. Writes are blocking bulk
 * transfers; replies come back through UsbReadLoop, the length-prefixed decoder and
 * UsbDataForwarder.
 */
package app.bluetooth;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

import io.core.LengthPrefixedFrameDecoder;
import io.core.ReaderSession;
import logging.FileStore;
import util.HexUtil;

public final class UsbTransport implements Transport {
    public Context context;
    public final TransportHost host;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint outEndpoint;
    public UsbDeviceConnection connection;
    public LengthPrefixedFrameDecoder frameDecoder;
    public UsbInterface usbInterface;
    public volatile boolean running;
    public ByteBuffer readBuffer = ByteBuffer.allocate(4096);

    public UsbTransport(final Context context, TransportHost host) {
        this.host = host;
        this.context = context;
        frameDecoder = new LengthPrefixedFrameDecoder(new UsbDataForwarder(this));
        UsbManager manager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        // Takes the first device in the manager's list, so at least one USB device must be
        // attached; an empty list throws here.
        UsbDevice device = manager.getDeviceList().values().iterator().next();
        boolean foundEndpoint = false;
        for (int i = 0; i <= device.getInterfaceCount() - 1; i++) {
            // 255 is the USB vendor-specific interface class. Every such interface is taken, so
            // with several the last one wins. Its first two endpoints are assigned by the
            // direction of endpoint 0.
            if (device.getInterface(i).getInterfaceClass() == 255) {
                usbInterface = device.getInterface(i);
                if (usbInterface.getEndpoint(0).getDirection() == UsbConstants.USB_DIR_IN) {
                    this.outEndpoint = this.usbInterface.getEndpoint(1);
                    this.inEndpoint = this.usbInterface.getEndpoint(0);
                } else {
                    this.outEndpoint = this.usbInterface.getEndpoint(0);
                    this.inEndpoint = this.usbInterface.getEndpoint(1);
                }
                if (this.connection == null) {
                    this.connection = manager.openDevice(device);
                }
                if (!this.connection.claimInterface(this.usbInterface, true)) {
                    FileStore.logDebug("Cannot claim the interface: " + this.usbInterface);
                    onCommunicationFailed();
                    return;
                }
                foundEndpoint = true;
            }
        }
        // With no vendor interface, nothing is scheduled and no error is reported, so running
        // stays false.
        if (foundEndpoint) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    running = true;
                    ((ReaderSession) host).onDeviceConnected();
                    new Thread(new UsbReadLoop(UsbTransport.this), "USB-Receiver").start();
                }
            }, 500L);
        }
    }

    /**
     * There is no closed check, so each call closes again and reports another error to the host.
     */
    public final void onCommunicationFailed() {
        FileStore.logDebug("onCommunicationFailed()");
        close();
        ((ReaderSession) host).onTransportError();
    }

    @Override
    public synchronized void write(byte[] message) {
        if (!HexUtil.isUsbReady(context)) {
            onCommunicationFailed();
            return;
        }
        frameDecoder.reset();
        // Timeout 0 makes the write wait without limit. On -1, the host is told before the
        // connection is closed.
        if (connection.bulkTransfer(outEndpoint, message, message.length, 0) == -1) {
            FileStore.logDebug("Cannot write to target");
            ((ReaderSession) host).onTransportError();
            close();
        }
    }

    @Override
    public synchronized void close() {
        // Clearing running stops UsbReadLoop after its current read and makes isConnected() false.
        running = false;
        if (connection == null) {
            return;
        }
        connection.releaseInterface(usbInterface);
        connection.close();
    }

    @Override
    public void start() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public boolean isConnected() {
        return running;
    }
}
