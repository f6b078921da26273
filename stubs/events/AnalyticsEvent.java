package events;

import java.util.Map;

/** Stand-in (SDK-internal, not in the repo; GattEventHandler names it app.analytics.AnalyticsEvent): a named analytics event. */
public final class AnalyticsEvent {
    public final String name;
    public final Map<String, String> params;

    public AnalyticsEvent(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }
}
