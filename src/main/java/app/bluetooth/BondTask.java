/*
 * Starts or resumes pairing for a GATT transport. It first clears whatever is pending on the
 * transport's timeout handler, which includes the wakeup timeout. Outside debug builds it fails a
 * transport that has disconnected. It then either continues at once when the device is already
 * bonded, or registers a BondStateReceiver and requests a bond.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

import logging.FileStore;
import analytics.Analytics;

public final class BondTask implements Runnable {
    public final GattTransport transport;

    public BondTask(GattTransport transport) {
        this.transport = transport;
    }

    @Override
    public void run() {
        transport.timeoutHandler.removeCallbacksAndMessages(null);
        if (!Analytics.getInstance().debug && !transport.isConnected()) {
            FileStore.log("Transport no longer connected");
            transport.onCommunicationFailed();
            return;
        }
        BluetoothDevice device = transport.gattConnection.gatt.getDevice();
        int bondState = device.getBondState();
        FileStore.logInt(bondState);
        switch (bondState) {
            case BluetoothDevice.BOND_BONDED:
                GattTransport.continueBonding(transport);
                break;
            default:
                // The receiver is kept on the transport so close() can unregister it. It is
                // registered before createBond so no state change is missed.
                transport.bondReceiver = new BondStateReceiver(transport);
                IntentFilter bondStateChangedIntentFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                transport.context.registerReceiver(transport.bondReceiver, bondStateChangedIntentFilter);
                device.createBond();
                break;
        }
    }
}
