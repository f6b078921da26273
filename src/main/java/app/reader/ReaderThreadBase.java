/*
 * Thread base that keeps the reader listener fixed at construction for its subclasses.
 */
package app.reader;

public class ReaderThreadBase extends Thread {

    public final DeviceReader.ReaderListener listener;

    public ReaderThreadBase(DeviceReader.ReaderListener listener) {
        this.listener = listener;
    }


}
