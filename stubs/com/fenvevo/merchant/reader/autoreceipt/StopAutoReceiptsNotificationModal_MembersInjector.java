package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.Analytics;
/** Stand-in for the generated members injector of StopAutoReceiptsNotificationModal (not in the repo): only the injection methods the graph calls. */
public final class StopAutoReceiptsNotificationModal_MembersInjector {
    public static void injectAnalytics(StopAutoReceiptsNotificationModal instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
