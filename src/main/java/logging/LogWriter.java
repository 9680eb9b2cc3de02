/*
 * Builds log lines as the message, a colon, then the arguments joined by commas, and hands them to
 * android.util.Log through write, which prints nothing when quiet was set at construction.
 */
package logging;

import android.util.Log;

/** One writer of the measurement log: prints under "FA" unless quiet. */
public final class LogWriter {
    /**
     * Passed unchanged to Log.println as the priority level.
     */
    public final int priority;
    private final boolean quiet;

    public LogWriter(int priority, boolean quiet) {
        this.priority = priority;
        this.quiet = quiet;
    }

    public void logMessage(String message) {
        write(message);
    }

    public void logWithArg(Object arg, String message) {
        write(message + ": " + arg);
    }

    public void logWithTwoArgs(Object first, Object second, String message) {
        // For example, first 1, second 2 and message "m" give "m: 1, 2".
        write(message + ": " + first + ", " + second);
    }

    public void logWithThreeArgs(String message, Object first, Object second, Object third) {
        write(message + ": " + first + ", " + second + ", " + third);
    }

    private void write(String text) {
        if (!quiet) {
            Log.println(priority, "FA", text);
        }
    }
}
