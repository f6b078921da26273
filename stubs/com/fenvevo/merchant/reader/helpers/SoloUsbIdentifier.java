package com.fenvevo.merchant.reader.helpers;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Locale;

/** Stand-in for the SDK's Solo-over-USB check (not in the repo): a Solo is an attached USB device whose product name says so. */
public class SoloUsbIdentifier {
    private final UsbManager mManager;

    public SoloUsbIdentifier(Context context, UsbManager manager) {
        mManager = manager;
    }

    public boolean isNoUsbConnected() {
        return mManager.getDeviceList().isEmpty();
    }

    public boolean isEligibleToConnect() {
        for (UsbDevice device : mManager.getDeviceList().values()) {
            String name = device.getProductName();
            if (name != null && name.toLowerCase(Locale.ROOT).contains("solo")) {
                return true;
            }
        }
        return false;
    }
}
