package app.analytics;

import android.util.Log;

// The measurement library's log, one writer per level, under the tag "FA".
public final class ConfigLogger extends InitializableComponent {
    public final Level error = new Level(Log.ERROR);
    // warn and warning are one level under two names
    public final Level warn = new Level(Log.WARN), warning = warn;
    public final Level debug = new Level(Log.DEBUG);
    public final Level verbose = new Level(Log.VERBOSE);
    // reportEvent's writers: warnings and errors are kept, except by the secondary ones; the
    // primary ones are not printed
    public final java.util.List<String> kept = new java.util.ArrayList<>();
    public final logging.LogWriter errorLog = new logging.LogWriter(kept, Log.ERROR, false, false),
            primaryErrorLog = new logging.LogWriter(kept, Log.ERROR, true, false),
            secondaryErrorLog = new logging.LogWriter(kept, Log.ERROR, false, true),
            warningLog = new logging.LogWriter(kept, Log.WARN, false, false),
            primaryWarningLog = new logging.LogWriter(kept, Log.WARN, true, false),
            secondaryWarningLog = new logging.LogWriter(kept, Log.WARN, false, true),
            infoLog = new logging.LogWriter(kept, Log.INFO, false, false),
            debugLog = new logging.LogWriter(kept, Log.DEBUG, false, false),
            verboseLog = new logging.LogWriter(kept, Log.VERBOSE, false, false);

    public ConfigLogger(AppContext context) {
        super(context);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    public static AppIdTag tagAppId(String appId) {
        return new AppIdTag(appId);
    }

    public static final class Level {
        public final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logArg(Object arg, String message) {
            log(message + ": " + arg);
        }

        public void logWithArg(Object arg, String message) {
            logArg(arg, message);
        }

        public void logArgs(Object first, Object second, String message) {
            log(message + ": " + first + ", " + second);
        }

        public void logFormatted(Object first, Object second, String message) {
            logArgs(first, second, message);
        }
    }
}
