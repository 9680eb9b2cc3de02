package logging;

import android.util.Log;

public final class Logger {
    /** Notes that a list was updated from a selection. */
    public static void log() {
        Log.d("Logger", "list updated");
    }
}
