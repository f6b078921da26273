package events;

import android.util.Log;

/** Stand-in for the SDK's event bus (SDK-internal, not in the repo); it has no subscribers here, so events are logged. */
public final class EventPublisher {
    public void publish(Object event) {
        Log.d("EventPublisher", String.valueOf(event));
    }
}
