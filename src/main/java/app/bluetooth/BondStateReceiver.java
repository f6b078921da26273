/*
 * Handles bond-state broadcasts for the device a GattTransport is bound to, and decides how
 * pairing ends. Broadcasts for other addresses are dropped. A move to bonding stops the session's
 * startup timeout, and a completed bond hands control to GattTransport.continueBonding. A drop
 * back to no bond either fails the transport or asks for a new bond, depending on the previous
 * state.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.core.ReaderSession;
import logging.FileStore;

public final class BondStateReceiver extends BroadcastReceiver {
    public final GattTransport transport;

    public BondStateReceiver(GattTransport transport) {
        this.transport = transport;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        switch (action) {
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                BluetoothDevice bondDevice = extras.getParcelable(BluetoothDevice.EXTRA_DEVICE);
                // The receiver gets bond broadcasts for any device, so only those matching the
                // transport's own address go further.
                if (!transport.deviceInfo.address.equals(bondDevice.getAddress())) {
                    bondDevice.getName();
                    break;
                }
                int oldBondState = extras.getInt(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE);
                int bondState = extras.getInt(BluetoothDevice.EXTRA_BOND_STATE);
                bondDevice.getName();
                FileStore.logInt(oldBondState);
                FileStore.logInt(bondState);

                switch (bondState) {
                    case BluetoothDevice.BOND_BONDING:
                        String deviceName = bondDevice.getName();
                        ((ReaderSession) transport.host).cancelStartupTimeout();
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        GattTransport.continueBonding(transport);
                        break;
                    // Falling to no bond straight from bonding counts as failed pairing and closes
                    // the transport. Falling from bonded starts a new bond, whose progress arrives
                    // here as further broadcasts. Any other previous state is ignored.
                    case BluetoothDevice.BOND_NONE:
                        if (oldBondState == BluetoothDevice.BOND_BONDING) {
                            FileStore.log("Bonding failed with " + bondDevice.getName());
                            FileStore.log("onBondingFailed()");
                            transport.onCommunicationFailed();
                        } else if (oldBondState == BluetoothDevice.BOND_BONDED) {
                            bondDevice.createBond();
                        }
                        break;
                }
                break;
            default:
                String str = action;
                FileStore.log("Unhandled action " + str);
                break;
        }
    }
}
