package com.fenvevo.receipts.core;

/** Stand-in for the SDK's receipts service (not in the repo): the graph only hands it to the payment flow. */
public interface ReceiptsService {
}
