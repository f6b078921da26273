package com.fenvevo.merchant.reader.tracking.stub;

import android.os.Bundle;
import com.fenvevo.analyticskit.Analytics;

/** Stand-in for the SDK's analytics stub (not in the repo): tracks nothing. */
public class AnalyticsTrackerStub implements Analytics {

    @Override
    public void trackEvent(String event, Bundle params) {
    }
}
