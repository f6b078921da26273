package app.bluetooth;

/**
 * Routes worker-thread errors to the same connectionFailed used for GATT status errors.
 */
public final class ListenerAdapter implements GattCallbackHandler.GattErrorListener {
    public final GattConnection connection;

    public ListenerAdapter(GattConnection connection) {
        this.connection = connection;
    }

    public final void onFailure() {
        ListenerAdapter.this.connection.listener.connectionFailed();
    }
}
