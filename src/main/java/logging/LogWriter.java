package logging;

import android.util.Log;

import java.util.List;

/**
 * One writer of the measurement log: prints under "FA" unless quiet, and keeps warnings and
 * errors in the shared list (for the service's monitoring) unless local.
 */
public final class LogWriter {
    public final int priority;
    private final boolean quiet, local;
    private final List<String> kept;

    public LogWriter(List<String> kept, int priority, boolean quiet, boolean local) {
        this.kept = kept;
        this.priority = priority;
        this.quiet = quiet;
        this.local = local;
    }

    public void logMessage(String message) {
        write(message);
    }

    public void logWithArg(Object arg, String message) {
        write(message + ": " + arg);
    }

    public void logWithTwoArgs(Object first, Object second, String message) {
        write(message + ": " + first + ", " + second);
    }

    public void logWithThreeArgs(String message, Object first, Object second, Object third) {
        write(message + ": " + first + ", " + second + ", " + third);
    }

    private void write(String text) {
        if (!quiet) {
            Log.println(priority, "FA", text);
        }
        if (!local && priority >= Log.WARN) {
            synchronized (kept) {
                kept.add(text);
            }
        }
    }
}
