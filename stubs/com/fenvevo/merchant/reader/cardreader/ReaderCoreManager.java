package com.fenvevo.merchant.reader.cardreader;

/** Stand-in for the SDK's reader core state (not in the repo): no reader session is kept here. */
public class ReaderCoreManager {
    public void reset() {
    }
}
