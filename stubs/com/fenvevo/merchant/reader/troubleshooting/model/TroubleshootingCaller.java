package com.fenvevo.merchant.reader.troubleshooting.model;

/**
 * Stand-in for the SDK's troubleshooting callers (not in the repo): where the flow was opened
 * from. From the payment settings the reader-not-found page can go back to the reader
 * selection; from a checkout it can only be closed.
 */
public enum TroubleshootingCaller {
    PAYMENT_SETTINGS, CHECKOUT
}
