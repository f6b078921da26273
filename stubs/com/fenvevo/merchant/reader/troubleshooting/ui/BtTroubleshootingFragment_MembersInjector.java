package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
/** Stand-in for the generated members injector of BtTroubleshootingFragment (not in the repo): only the injection methods the graph calls. */
public final class BtTroubleshootingFragment_MembersInjector {
    public static void injectMReaderPreferencesManager(BtTroubleshootingFragment instance, ReaderPreferencesManager mReaderPreferencesManager) {
        instance.mReaderPreferencesManager = mReaderPreferencesManager;
    }

    public static void injectMCrashTracker(BtTroubleshootingFragment instance, CrashTracker mCrashTracker) {
        instance.mCrashTracker = mCrashTracker;
    }

    public static void injectMBtTroubleshootingPresenter(BtTroubleshootingFragment instance, BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter) {
        instance.mBtTroubleshootingPresenter = mBtTroubleshootingPresenter;
    }
}
