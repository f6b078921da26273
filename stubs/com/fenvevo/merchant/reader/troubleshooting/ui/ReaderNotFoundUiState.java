package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.usecase.ReaderNotFoundUiModel;

/**
 * Stand-in for the SDK's reader-not-found screen state (not in the repo): the page model, the
 * reader's name and its formatted serial number.
 */
public class ReaderNotFoundUiState {
    private final ReaderNotFoundUiModel readerNotFound;
    private final String readerName;
    private final String readerSerialNumber;

    public ReaderNotFoundUiState(ReaderNotFoundUiModel readerNotFound, String readerName, String readerSerialNumber) {
        this.readerNotFound = readerNotFound;
        this.readerName = readerName;
        this.readerSerialNumber = readerSerialNumber;
    }

    public ReaderNotFoundUiModel getReaderNotFound() {
        return readerNotFound;
    }

    public String getReaderName() {
        return readerName;
    }

    public String getReaderSerialNumber() {
        return readerSerialNumber;
    }
}
