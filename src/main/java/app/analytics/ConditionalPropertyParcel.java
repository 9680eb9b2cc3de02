/*
 * Immutable record of a conditional user property. The constructor stores each argument as given,
 * and toBundle flattens the scalar parts into the public bundle form.
 */
package app.analytics;

import android.os.Bundle;

/**
 * A user property that becomes active when its trigger event is logged, with the events sent when
 * it triggers, times out or expires.
 */
public final class ConditionalPropertyParcel {
    public final String appId, origin, triggerEventName;
    /**
     * Needed by toBundle, which reads its name and value and fails on null.
     */
    public final UserPropertyParcel property;
    /**
     * Plain longs, copied into the bundle unchanged with no unit conversion.
     */
    public final long creationTimestamp, triggerTimeout, timeToLive;
    public final boolean active;
    /**
     * Kept on the parcel only: toBundle writes none of the three events.
     */
    public final EventParcel timedOutEvent, triggeredEvent, expiredEvent;

    public ConditionalPropertyParcel(String appId, String origin, UserPropertyParcel property, long creationTimestamp,
            boolean active, String triggerEventName, EventParcel timedOutEvent, long triggerTimeout,
            EventParcel triggeredEvent, long timeToLive, EventParcel expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    // The bundle form the public API hands back
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("app_id", appId);
        bundle.putString("origin", origin);
        // The property's name becomes the bundle's "name".
        bundle.putString("name", property.name);
        // Every value is stored as text. A value of 5 becomes "5", and a null value becomes
        // "null".
        bundle.putString("value", String.valueOf(property.value));
        bundle.putLong("creation_timestamp", creationTimestamp);
        bundle.putBoolean("active", active);
        bundle.putString("trigger_event_name", triggerEventName);
        bundle.putLong("trigger_timeout", triggerTimeout);
        bundle.putLong("time_to_live", timeToLive);
        return bundle;
    }
}
