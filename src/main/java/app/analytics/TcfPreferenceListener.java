/*
 * Listens for shared-preference changes and reacts only to the IABTCF_TCString key. It logs the
 * change and schedules the owner's consent refresh task to run 500 ms later.
 */
package app.analytics;

import android.content.SharedPreferences;

public final class TcfPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public MeasurementFrontend owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        MeasurementFrontend frontend = this.owner;
        if ("IABTCF_TCString".equals(key)) {
            frontend.logger().debug.log("IABTCF_TCString change picked up in listener.");
            DelayedTask refreshTask = frontend.consentRefreshTask;
            // Both owner and its consentRefreshTask must be set before any change arrives.
            util.Checks.checkNotNull(refreshTask);
            refreshTask.schedule(500L);
        }
    }
}
