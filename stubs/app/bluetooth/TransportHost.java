package app.bluetooth;

/**
 * Stand-in (SDK-internal, not in the repo; the GATT profiles name it ProfileCallbacks): what a
 * transport tells its session, the reader link's io.core.ReaderSession.
 */
public interface TransportHost {
    void onTransportError();

    void onDeviceConnected();
}
