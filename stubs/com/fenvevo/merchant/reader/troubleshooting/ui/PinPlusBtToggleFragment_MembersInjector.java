package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
/** Stand-in for the generated members injector of PinPlusBtToggleFragment (not in the repo): only the injection methods the graph calls. */
public final class PinPlusBtToggleFragment_MembersInjector {
    public static void injectMBluetoothHelper(PinPlusBtToggleFragment instance, BluetoothHelper mBluetoothHelper) {
        instance.mBluetoothHelper = mBluetoothHelper;
    }

    public static void injectMBluetoothStateChangeHelper(PinPlusBtToggleFragment instance, BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
        instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
    }

    public static void injectMReaderConfigurationModel(PinPlusBtToggleFragment instance, ReaderConfigurationModel mReaderConfigurationModel) {
        instance.mReaderConfigurationModel = mReaderConfigurationModel;
    }
}
