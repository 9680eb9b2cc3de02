/*
 * A single shared instance whose methods pass tag and message straight to android.util.Log at
 * debug, warning and error level, the last with its throwable.
 */
package work;

import android.util.Log;

// WorkManager's logger, writing to the Android log.
public final class WorkLogger {
    static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
