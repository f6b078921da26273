package com.fenvevo.merchant.reader.troubleshooting;

/** Stand-in for the SDK's Bluetooth troubleshooting contract (not in the repo): the presenter type the screens are given. */
public interface BtTroubleshootingContract {
    interface Presenter {
    }
}
