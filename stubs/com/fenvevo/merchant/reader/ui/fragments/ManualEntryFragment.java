package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.controllers.PaymentController;

/** Stand-in for the SDK's ManualEntryFragment (not in the repo). */
public class ManualEntryFragment extends CardReaderPaymentFragment {
    public PaymentController mPaymentController;
}
