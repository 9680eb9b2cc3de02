package app.analytics;

import android.os.Bundle;

import app.core.Component;

// Follows the screen on view and logs each change as a _vs event of the app.
public final class ScreenTracker extends Component {
    public ScreenTracker(AppContext context) {
        super(context);
    }

    public MeasurementUtils utils() {
        return host.utils;
    }

    // The event carries params, the new screen (_sn, _sc, _si), the previous one (_pn, _pc, _pi)
    // and the time spent on it (_et). An unchanged screen is logged only when forced.
    public void logScreenChange(SyntheticTask previous, SyntheticTask screen, long elapsed, boolean force, Bundle params) {
        if (!force && previous != null && screen != null && previous.id == screen.id) {
            return;
        }
        Bundle event = new Bundle(params);
        if (screen != null) {
            event.putString("_sn", screen.name);
            event.putString("_sc", screen.className);
            event.putLong("_si", screen.id);
        }
        if (previous != null) {
            event.putString("_pn", previous.name);
            event.putString("_pc", previous.className);
            event.putLong("_pi", previous.id);
        }
        event.putLong("_et", elapsed);
        host.eventService.listener.logEvent(host.context.getPackageName(), "_vs", event);
    }
}
