package com.fenvevo.merchant.reader.print;

/** Stand-in for the print module's receipt download callback (not in the repo; the module isn't part of the build). */
public interface ReceiptDownloaderListener {
    void onReceiptDownloaded(String path);

    void onReceiptDownloadFailed();
}
