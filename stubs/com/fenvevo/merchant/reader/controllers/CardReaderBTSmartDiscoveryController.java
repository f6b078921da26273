package com.fenvevo.merchant.reader.controllers;

/** Stand-in for the SDK's Bluetooth reader discovery controller (not in the repo): the graph only hands it on. */
public class CardReaderBTSmartDiscoveryController {
}
