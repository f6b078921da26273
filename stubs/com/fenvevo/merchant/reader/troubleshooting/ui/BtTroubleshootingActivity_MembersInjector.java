package com.fenvevo.merchant.reader.troubleshooting.ui;

import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
/** Stand-in for the generated members injector of BtTroubleshootingActivity (not in the repo): only the injection methods the graph calls. */
public final class BtTroubleshootingActivity_MembersInjector {
    public static void injectMBtTroubleshootingPresenter(BtTroubleshootingActivity instance, BtTroubleshootingContract.Presenter mBtTroubleshootingPresenter) {
        instance.mBtTroubleshootingPresenter = mBtTroubleshootingPresenter;
    }
}
