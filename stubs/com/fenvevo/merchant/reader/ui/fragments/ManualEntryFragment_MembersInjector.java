package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.controllers.PaymentController;
/** Stand-in for the generated members injector of ManualEntryFragment (not in the repo): only the injection methods the graph calls. */
public final class ManualEntryFragment_MembersInjector {
    public static void injectMPaymentController(ManualEntryFragment instance, PaymentController mPaymentController) {
        instance.mPaymentController = mPaymentController;
    }
}
