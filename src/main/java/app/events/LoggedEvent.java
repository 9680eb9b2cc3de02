/*
 * Holds one stored app event: origin, app id, name, parameters and two timestamps, all set once by
 * the constructor.
 */
package app.events;

import android.os.Bundle;

import app.analytics.AppContext;

// An event of an app as it is stored.
public final class LoggedEvent {
    public final String origin;
    public final String appId;
    public final String name;
    public final long timestamp;
    public final long previousTimestamp;
    public final Bundle params;

    public LoggedEvent(AppContext context, String origin, String appId, String name, long timestamp, long previousTimestamp, Bundle params) {
        this.origin = origin;
        this.appId = appId;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        // The Bundle reference is kept as passed, so later changes the caller makes to it show
        // here.
        this.params = params;
    }
}
