/*
 * Operations shared by the Bluetooth GATT and USB reader transports.
 */
package app.bluetooth;

public interface Transport {
    void start();

    void write(byte[] message);

    void close();

    void disconnect();

    boolean isConnected();
}
