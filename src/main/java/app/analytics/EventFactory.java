/*
 * Contract for building an event from name, params, origin, timestamp and strictness.
 */
package app.analytics;

import android.os.Bundle;

public interface EventFactory {
    Event createEvent(String name, Bundle params, String origin, long timestamp, boolean strict);
}
