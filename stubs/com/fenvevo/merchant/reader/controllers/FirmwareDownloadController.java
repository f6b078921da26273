package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.util.NetworkUtils;

/** Stand-in for the SDK's reader firmware download (not in the repo): the graph only builds it and hands it on. */
public class FirmwareDownloadController {
    public FirmwareDownloadController(NetworkUtils networkUtils) {
    }
}
