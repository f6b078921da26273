/*
 * Stand-in for the card-payment SDK's SumUpState (the SDK's entry classes are not in the repo).
 * The real init sets up the SDK's dependency graph (DaggerHandler), which is not in the build yet;
 * the checkout (ReaderCheckout) builds the reader stack it needs itself.
 */
package com.fenvevo.merchant.reader.api;

import android.content.Context;

public final class SumUpState {
    private SumUpState() {
    }

    public static void init(Context context) {
    }
}
