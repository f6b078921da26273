/*
 * Stand-in for the card-payment SDK's screens (sign-in, checkout, reader settings), which are not
 * in the repo: returns at once RESULT_OK with the extras SumUpAPI put into its starting intent.
 */
package com.fenvevo.merchant.reader.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
