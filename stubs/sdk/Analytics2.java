package sdk;

import app.reader.DeviceReader;
import events.EventPublisher;

/**
 * Stand-in for the SDK's reader-detection singleton (SDK-internal, not in the repo; app/reader
 * names it app.detection.Analytics2): the event bus, the attached reader and who is told when a
 * reader attaches (null: detection failed).
 */
public final class Analytics2 {
    public interface DeviceListener {
        void onDeviceAttached(DeviceReader device);
    }

    public static Analytics2 activeInstance;

    public final EventPublisher eventPublisher = new EventPublisher();
    public DeviceReader attachedDevice;
    public DeviceListener deviceListener;
    public boolean debugMode;

    public static Analytics2 getInstance() {
        if (activeInstance == null) {
            activeInstance = new Analytics2();
        }
        return activeInstance;
    }

    /** The SDK's settings (debugMode). */
    public static Analytics2 settings() {
        return getInstance();
    }
}
