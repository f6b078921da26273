package com.fenvevo.merchant.reader.helpers;

/** Stand-in for the SDK's Bluetooth helper (not in the repo): the graph only hands it on. */
public class BluetoothHelper {
}
