package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.Analytics;
/** Stand-in for the SDK's StopAutoReceiptsNotificationModal (not in the repo). */
public class StopAutoReceiptsNotificationModal {
    public Analytics analytics;
}
