package com.fenvevo.merchant.reader.helpers;

/** Stand-in for the SDK's BluetoothStateChangeHelper (not in the repo). */
public class BluetoothStateChangeHelper {
}
