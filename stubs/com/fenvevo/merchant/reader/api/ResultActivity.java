/*
 * Stand-in for the card-payment SDK's screens (sign-in, checkout, reader settings), which are not
 * in the repo. Checkout (a payment in the extras) runs through ReaderCheckout and answers when the
 * reader has; the others return at once RESULT_OK with the extras SumUpAPI put into the starting
 * intent, sign-in after signing in.
 */
package com.fenvevo.merchant.reader.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ResultActivity extends Activity {
    static final String SIGN_IN = "sign-in";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(ReaderCheckout.TOTAL)) {
            new ReaderCheckout(this, getIntent().getExtras()).start();
            return;
        }
        if (getIntent().hasExtra(SIGN_IN)) {
            SumUpAPI.loggedIn = true;
        }
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
