/*
 * Detects when location-services availability checks are requested too often and reports that to
 * analytics as a malfunction. The first report opens a 30-second window by queuing a delayed
 * main-looper message. Later reports inside that window only increment a shared counter. When the
 * message fires, its callback compares the counter with the threshold and sends an app_monitoring
 * event if the threshold is reached.
 */
package com.fenvevo.base.common.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvevo.analyticskit.Analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class LocationServicesHealthTracker {
    @Inject
    public LocationServicesHealthTracker(Analytics analytics) {
        this.mAnalyticsTracker = analytics;
    }

    private static final int AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS = 30000;
    private static final int AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD = 30;
    /**
     * Tag set on the queued message so hasMessages() can tell whether a window is currently open.
     */
    private static final int AVAILABILITY_CHECK_MESSAGE = 42;
    private final Handler mAvailabilityCheckingInvocationsHandler =
            new Handler(Looper.getMainLooper());
    private final Runnable mAvailabilityCheckCounterCallback = new Runnable() {
        @Override
        public void run() {
            // The counter excludes the call that opened the window, so 31 calls within 30 seconds
            // are needed: the call at 0 s starts the count at 0, and thirty more bring it to 30.
            if (mAvailabilityInvocationsCounter >= AVAILABILITY_CHECK_MALFUNCTION_THRESHOLD) {
                Timber.e("Availability check malfunction threshold reached (actual invocations: "
                        + mAvailabilityInvocationsCounter + "). Reporting failure");
                trackLocationServicesMalfunction(
                        "Availability check malfunction threshold reached");
            }
        }
    };
    private final Analytics mAnalyticsTracker;
    private int mAvailabilityInvocationsCounter = 0;

    private static final String PARAM_LOCATION_SERVICES_MALFUNCTION =
            "location_services_malfunction";
    private static final String EVENT_APP_MONITORING = "app_monitoring";

    private void trackLocationServicesMalfunction(String errorMessage) {
        Bundle locationServicesMalfunctionBundle = new Bundle();
        locationServicesMalfunctionBundle.putString(PARAM_LOCATION_SERVICES_MALFUNCTION,
                errorMessage);
        mAnalyticsTracker.trackEvent(EVENT_APP_MONITORING, locationServicesMalfunctionBundle);
    }

    // Counts checks within a time window; the delayed callback reports a malfunction
    // when too many checks happened inside that window.
    public void reportCheckingLocationServices() {
        if (mAvailabilityCheckingInvocationsHandler.hasMessages(AVAILABILITY_CHECK_MESSAGE)) {
            mAvailabilityInvocationsCounter++;
        } else {
            // The reset happens only when no window is pending, so a count never carries over into
            // the next window.
            mAvailabilityInvocationsCounter = 0;
            Message clickMessage = Message.obtain(mAvailabilityCheckingInvocationsHandler, mAvailabilityCheckCounterCallback);
            clickMessage.what = AVAILABILITY_CHECK_MESSAGE;
            mAvailabilityCheckingInvocationsHandler.sendMessageDelayed(clickMessage,
                    AVAILABILITY_CHECK_INVOCATIONS_COUNT_DURATION_MS);
        }
    }
}
