package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.util.NetworkUtils;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import javax.inject.Provider;
/** Stand-in for the SDK's card payment flow controller (not in the repo): the graph only hands it on. */
public class CardReaderPaymentFlowController {
    public CardReaderPaymentFlowController(PaymentController paymentController, Provider provider, rpcReaderManager rpcReaderManager, NetworkUtils networkUtils) {
    }
}
