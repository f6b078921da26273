package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.common.config.ConfigProvider;
import android.content.Context;
/** Stand-in for the SDK's Bluetooth helper (not in the repo): the graph only hands it on. */
public class BluetoothHelper {
    public BluetoothHelper(Context context, ConfigProvider configProvider) {
    }
}
