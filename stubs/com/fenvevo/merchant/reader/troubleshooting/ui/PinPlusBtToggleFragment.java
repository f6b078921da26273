package com.fenvevo.merchant.reader.troubleshooting.ui;


import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;

/** Stand-in for the SDK's PinPlusBtToggleFragment (not in the repo). */
public class PinPlusBtToggleFragment extends BtTroubleshootingFragment {
    public BluetoothHelper mBluetoothHelper;
    public BluetoothStateChangeHelper mBluetoothStateChangeHelper;
    public ReaderConfigurationModel mReaderConfigurationModel;
}
