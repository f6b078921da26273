package com.fenvevo.merchant.reader.bluetooth;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
/** Stand-in for the SDK's SumUpBtSmartScanner (not in the repo). */
public class SumUpBtSmartScanner {
    public BluetoothStateChangeHelper mBluetoothStateChangeHelper;
    public CrashTracker mCrashTracker;
    public Analytics mAnalyticsTracker;
}
