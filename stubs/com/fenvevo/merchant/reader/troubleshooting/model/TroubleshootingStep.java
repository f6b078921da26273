package com.fenvevo.merchant.reader.troubleshooting.model;

/**
 * Stand-in for the SDK's troubleshooting steps (not in the repo): the screen
 * ReaderTroubleshootingActivity opens at.
 */
public enum TroubleshootingStep {
    READER_SELECTION, READER_NOT_FOUND, BT_RESET_OPTION, BT_CONNECTION_FAILURE
}
