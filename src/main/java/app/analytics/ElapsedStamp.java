/*
 * Pairs a name with the monotonic elapsed-realtime reading taken when the stamp is constructed.
 */
package app.analytics;

import android.os.SystemClock;

public final class ElapsedStamp {
    public final String name;
    public final long startTime;

    public ElapsedStamp(EventService service, String name) {
        this.name = name;
        service.clock();
        this.startTime = SystemClock.elapsedRealtime();
    }
}
