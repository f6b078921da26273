/*
 * Finds an attached USB device, checks it can be connected, gets the system's USB permission if
 * needed, and reports the outcome on the ReaderModuleCoreState bus. A success posts
 * UsbConnectionEvent; a failure posts UsbConnectionFailedEvent with a reason. discover() refreshes
 * the device and runs the checks, then handleUsbPermission either posts success at once or
 * registers mUsbReceiver and asks the system. The receiver's answer unregisters it and posts the
 * result. The context is read from the shared core state when fields are initialised, so that
 * state must hold a context before this class is built.
 */
package com.fenvevo.merchant.reader.controllers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.events.UsbConnectionEvent;
import com.fenvevo.merchant.reader.events.UsbConnectionFailedEvent;
import com.fenvevo.merchant.reader.helpers.SoloUsbIdentifier;
import com.fenvevo.merchant.reader.util.ReaderOSUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class UsbDiscoveryController {
    /**
     * The same action string is used by the PendingIntent, the IntentFilter and the receiver's
     * check, so all three must match for the answer to be delivered and acted on.
     */
    private static final String ACTION_USB_PERMISSION = "com.fenvevo.merchant.USB_PERMISSION";
    /**
     * Field initialisers run before the constructor body, so mUsbManager below is built from this
     * context before the constructor reads the device.
     */
    private Context mContext = ReaderModuleCoreState.Instance().getContext();
    private ReaderOSUtils mReaderOSUtils;
    private SoloUsbIdentifier mSoloUsbIdentifier;
    public UsbDevice mDevice;
    public UsbManager mUsbManager = ((UsbManager) this.mContext.getSystemService("usb"));
    /**
     * Acts only on the permission action. Grant and denial both unregister before posting, so each
     * registration handles one answer.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UsbDiscoveryController.ACTION_USB_PERMISSION.equals(intent.getAction())) {
                // A missing extra counts as false, so an answer without it is treated as a denial.
                if (intent.getBooleanExtra("permission", false)) {
                    UsbDiscoveryController.unregisterController(UsbDiscoveryController.this);
                    ReaderModuleCoreState.getBus().post(new UsbConnectionEvent());
                    return;
                }
                Timber.e("Permission denied");
                UsbDiscoveryController.unregisterController(UsbDiscoveryController.this);
                ReaderModuleCoreState.getBus().post(new UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.PERMISSION_DENIED));
            }
        }
    };

    @Inject
    public UsbDiscoveryController(ReaderOSUtils readerOSUtils, SoloUsbIdentifier soloUsbIdentifier) {
        this.mSoloUsbIdentifier = soloUsbIdentifier;
        this.mReaderOSUtils = readerOSUtils;
        // The device found at construction is replaced on every discover() call.
        this.mDevice = this.mReaderOSUtils.retrieveConnectedUsbDevice(this.mContext);
    }

    private void handleUsbPermission() {
        // When permission is already held, success is posted without registering the receiver, so
        // there is nothing to unregister.
        if (this.mUsbManager.hasPermission(this.mDevice)) {
            ReaderModuleCoreState.getBus().post(new UsbConnectionEvent());
            return;
        }
        // setPackage limits the broadcast to this app's package. FLAG_MUTABLE lets the system add
        // the grant result and device extras to the intent it sends back.
        PendingIntent broadcast = PendingIntent.getBroadcast(this.mContext, 0, new Intent(ACTION_USB_PERMISSION).setPackage(this.mContext.getPackageName()), PendingIntent.FLAG_MUTABLE);
        IntentFilter intentFilter = new IntentFilter(ACTION_USB_PERMISSION);
        // The receiver is registered before the request so the system's answer cannot arrive with
        // no one listening.
        this.mContext.registerReceiver(this.mUsbReceiver, intentFilter);
        this.mUsbManager.requestPermission(this.mDevice, broadcast);
    }

    public void discover() {
        // Re-reading the device here picks up a device plugged in after the controller was built.
        this.mDevice = this.mReaderOSUtils.retrieveConnectedUsbDevice(this.mContext);
        // The checks run in a fixed order: no device first, then eligibility, then permission.
        // Only a device that passes both checks reaches the permission step.
        if (this.mSoloUsbIdentifier.isNoUsbConnected()) {
            ReaderModuleCoreState.getBus().post(new UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_USB_DEVICE));
        } else if (!this.mSoloUsbIdentifier.isEligibleToConnect()) {
            Timber.e("UsbDevice plugged in is not Solo");
            ReaderModuleCoreState.getBus().post(new UsbConnectionFailedEvent(UsbConnectionFailedEvent.Reason.NO_SOLO_USB_DEVICE));
        } else {
            handleUsbPermission();
        }
    }

    /**
     * Static entry used by the anonymous receiver to reach the private unregister().
     */
    public static void unregisterController(UsbDiscoveryController usbDiscoveryController) {
        usbDiscoveryController.unregister();
    }

    private void unregister() {
        // Android throws IllegalArgumentException when a receiver that is not registered is
        // unregistered, so this must only follow a registration made in handleUsbPermission.
        this.mContext.unregisterReceiver(this.mUsbReceiver);
    }
}
