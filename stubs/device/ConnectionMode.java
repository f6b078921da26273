package device;

/** Stand-in (SDK-internal, not in the repo; the reader stack also names it app.model.ConnectionType): how a reader is attached. */
public enum ConnectionMode {
    CABLE, BLUETOOTH_SMART
}
