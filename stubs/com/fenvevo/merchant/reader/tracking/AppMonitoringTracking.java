package com.fenvevo.merchant.reader.tracking;

import android.os.Bundle;

import com.fenvevo.analyticskit.Analytics;

/** Stand-in for the SDK's app-monitoring events (not in the repo). */
public final class AppMonitoringTracking {
    private AppMonitoringTracking() {
    }

    public static void trackCertificateExceptionCaught(Analytics analytics, String errorMessage) {
        Bundle params = new Bundle();
        params.putString("certificate_exception", errorMessage);
        analytics.trackEvent("app_monitoring", params);
    }
}
