package com.fenvevo.merchant.reader.events;

/** Stand-in for the SDK's event (not in the repo): the attached Solo may be used over USB. */
public class UsbConnectionEvent {
}
