package com.fenvevo.merchant.reader.helpers;

/** Stand-in for the SDK's card reader metrics helper (not in the repo): the graph only hands it on. */
public class CardReaderMetricsHelper {
}
