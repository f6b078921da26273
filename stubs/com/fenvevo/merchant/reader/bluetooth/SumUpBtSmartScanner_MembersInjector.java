package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
/** Stand-in for the generated members injector of SumUpBtSmartScanner (not in the repo): only the injection methods the graph calls. */
public final class SumUpBtSmartScanner_MembersInjector {
    public static void injectMBluetoothStateChangeHelper(SumUpBtSmartScanner instance, BluetoothStateChangeHelper mBluetoothStateChangeHelper) {
        instance.mBluetoothStateChangeHelper = mBluetoothStateChangeHelper;
    }

    public static void injectMCrashTracker(SumUpBtSmartScanner instance, CrashTracker mCrashTracker) {
        instance.mCrashTracker = mCrashTracker;
    }

    public static void injectMAnalyticsTracker(SumUpBtSmartScanner instance, Analytics mAnalyticsTracker) {
        instance.mAnalyticsTracker = mAnalyticsTracker;
    }
}
