package app.analytics;

import android.os.Bundle;

// An event as sent to the service inside a conditional property
public final class EventParcel extends Event {
    public EventParcel(String name, Bundle params, String origin, long timestamp) {
        super(name, params, origin, timestamp);
    }
}
