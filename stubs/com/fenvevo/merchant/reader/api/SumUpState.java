/*
 * Stand-in for the card-payment SDK's SumUpState (the SDK's entry classes are not in the repo).
 * init sets up the SDK's dependency graph (DaggerHandler) once per process; the checkout
 * (ReaderCheckout) builds the reader stack it needs itself.
 */
package com.fenvevo.merchant.reader.api;

import android.content.Context;

import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

public final class SumUpState {
    private static boolean initialized;

    private SumUpState() {
    }

    public static void init(Context context) {
        if (!initialized) {
            DaggerHandler.INSTANCE.createDaggerForSDK(context);
            initialized = true;
        }
    }
}
