package com.fenvevo.merchant.reader.events;

/** Stand-in for the SDK's event (not in the repo): no Solo can be used over USB, and why. */
public class UsbConnectionFailedEvent {
    public enum Reason {
        NO_USB_DEVICE, NO_SOLO_USB_DEVICE, PERMISSION_DENIED
    }

    private final Reason mReason;

    public UsbConnectionFailedEvent(Reason reason) {
        mReason = reason;
    }

    public Reason getReason() {
        return mReason;
    }
}
