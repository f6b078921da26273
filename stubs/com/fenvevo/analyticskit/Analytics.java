package com.fenvevo.analyticskit;

import android.os.Bundle;

/** Stand-in for the analytics library's tracker (a vendor library, not in the repo): named events with parameters. */
public interface Analytics {
    void trackEvent(String event, Bundle params);
}
