package com.fenvevo.merchant.reader.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import java.util.Iterator;

/** Stand-in for the SDK's platform helpers (not in the repo): the attached USB device, the first one if several. */
public class ReaderOSUtils {
    public ReaderOSUtils(ReaderConfigurationModel readerConfigurationModel) {
    }

    public UsbDevice retrieveConnectedUsbDevice(Context context) {
        Iterator<UsbDevice> devices = ((UsbManager) context.getSystemService(Context.USB_SERVICE)).getDeviceList().values().iterator();
        return devices.hasNext() ? devices.next() : null;
    }
}
