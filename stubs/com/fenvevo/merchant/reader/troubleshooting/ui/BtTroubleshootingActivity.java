package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import android.app.Activity;

/** Stand-in for the SDK's BtTroubleshootingActivity (not in the repo). */
public class BtTroubleshootingActivity extends Activity {
    public BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter;
}
