/*
 * Stand-in for the Bluetooth gateway of the till: the paired serial device (its name is Config.Txt line 36)
 * that carries the app's requests from Bluetooth serial to the till on the LAN and the till's replies back.
 * It is NOT the real device. Plain Java: it is given the two streams of the serial link (what the app writes,
 * what the app reads), reads each request up to its newline (the app sends "<request>#E#\n"), sends it over
 * one TCP connection to the till (stubs/till/TillServer.java) and writes the till's reply back to the app.
 * It stops when the app's side of the link ends.
 */
package till;

import java.io.*;
import java.net.Socket;

public final class BluetoothGateway implements Runnable {
    private final InputStream fromApp;
    private final OutputStream toApp;
    private final String host;
    private final int port;

    public BluetoothGateway(InputStream fromApp, OutputStream toApp, String host, int port) {
        this.fromApp = fromApp;
        this.toApp = toApp;
        this.host = host;
        this.port = port;
    }

    /** Serves the link on a daemon thread. */
    public Thread start() {
        Thread t = new Thread(this, "bt-gateway");
        t.setDaemon(true);
        t.start();
        return t;
    }

    @Override
    public void run() {
        try {
            ByteArrayOutputStream request = new ByteArrayOutputStream();
            for (int b; (b = fromApp.read()) >= 0; ) {
                if (b != '\n') {
                    request.write(b);
                    continue;
                }
                try (Socket till = new Socket(host, port)) {
                    till.getOutputStream().write(request.toByteArray());
                    till.getOutputStream().flush();
                    till.getInputStream().transferTo(toApp);
                    toApp.flush();
                }
                request.reset();
            }
        } catch (IOException e) {
            // the link was closed
        }
    }
}
