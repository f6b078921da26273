package com.fenvevo.merchant.reader.ui.activities;

import android.app.Activity;

/** Stand-in for the SDK's PaymentSettingsActivity (not in the repo). */
public class PaymentSettingsActivity extends Activity {
}
