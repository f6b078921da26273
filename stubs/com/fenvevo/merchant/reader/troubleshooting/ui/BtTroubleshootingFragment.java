package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import androidx.fragment.app.Fragment;


/** Stand-in for the SDK's BtTroubleshootingFragment (not in the repo). */
public class BtTroubleshootingFragment extends Fragment {
    public ReaderPreferencesManager mReaderPreferencesManager;
    public CrashTracker mCrashTracker;
    public BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter;
}
