package analytics;

import android.util.Log;

import events.AnalyticsEvent;

/**
 * Stand-in for the SDK's analytics tracker (SDK-internal, not in the repo; also named
 * analytics.Analytics2 and app.analytics.Analytics): events are logged; debug makes the Bluetooth
 * transports throw on missing characteristics.
 */
public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public boolean debug;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void track(AnalyticsEvent event) {
        Log.d("Analytics", event.name + " " + event.params);
    }
}
