package app.bluetooth;

/**
 * Routes worker-thread errors to the same onFailure used for GATT status errors.
 */
public final class ListenerAdapter implements GattWorker.ErrorListener {
    public final GattConnection connection;

    public ListenerAdapter(GattConnection connection) {
        this.connection = connection;
    }

    public final void onFailure() {
        ((BleTransport.ConnectionCallback) ListenerAdapter.this.connection.listener).onFailure();
    }
}
