package com.fenvevo.merchant.reader.autoreceipt;

import android.app.Activity;

/** Stand-in for the SDK's AutoReceiptSettingsActivity (not in the repo). */
public class AutoReceiptSettingsActivity extends Activity {
    public AutoReceiptSettingsViewModel.AutoReceiptsViewModelFactory viewModelFactory;
}
