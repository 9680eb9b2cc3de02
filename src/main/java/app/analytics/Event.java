package app.analytics;

import android.os.Bundle;

// An event as logged: name, parameters, origin and time.
public class Event {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long timestamp;

    public Event(String name, Bundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
