package com.fenvevo.merchant.reader.ui.activities;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import device.ConnectionMode;

/** Stand-in for the SDK's card reader setup screen (not in the repo): only the intent that opens it. */
public class CardReaderSetupActivity extends AppCompatActivity {
    public static Intent getIntent(Context context, ConnectionMode connectionMode, String caller, boolean isCalledFromCheckout) {
        return new Intent(context, CardReaderSetupActivity.class).putExtra("connection_mode", connectionMode)
                .putExtra("caller", caller).putExtra("called_from_checkout", isCalledFromCheckout);
    }
}
