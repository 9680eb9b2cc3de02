/*
 * Keeps the tracker and the last known connected flag, and offers a static check of the device's
 * active network.
 */
package monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import listener.RequestTracker;

// The image loader's view of connectivity (MultiReceiver mode 2 updates it).
public final class ConnectivityMonitor {
    public final RequestTracker requestTracker;
    public boolean isConnected;

    public ConnectivityMonitor(RequestTracker requestTracker) {
        this.requestTracker = requestTracker;
    }

    /**
     * True only when an active network exists and reports itself connected; having no active
     * network gives false.
     */
    public static boolean checkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
