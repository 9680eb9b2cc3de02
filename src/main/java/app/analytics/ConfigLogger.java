/*
 * Each Level writes a line through Log.println at its own priority under the tag "FA". The logArg
 * and logArgs helpers append their arguments after the message. The LogWriter fields are separate
 * writers used for reported events. isReady always returns false.
 */
package app.analytics;

import android.util.Log;

// The measurement library's log, one writer per level, under the tag "FA".
public final class ConfigLogger extends InitializableComponent {
    public final Level error = new Level(Log.ERROR);
    // warn and warning are one level under two names
    public final Level warn = new Level(Log.WARN), warning = warn;
    public final Level debug = new Level(Log.DEBUG);
    public final Level verbose = new Level(Log.VERBOSE);
    // reportEvent's writers: the primary ones are not printed
    public final logging.LogWriter errorLog = new logging.LogWriter(Log.ERROR, false),
            primaryErrorLog = new logging.LogWriter(Log.ERROR, true),
            secondaryErrorLog = new logging.LogWriter(Log.ERROR, false),
            warningLog = new logging.LogWriter(Log.WARN, false),
            primaryWarningLog = new logging.LogWriter(Log.WARN, true),
            secondaryWarningLog = new logging.LogWriter(Log.WARN, false),
            infoLog = new logging.LogWriter(Log.INFO, false),
            debugLog = new logging.LogWriter(Log.DEBUG, false),
            verboseLog = new logging.LogWriter(Log.VERBOSE, false);

    public ConfigLogger(AppContext context) {
        super(context);
    }

    /**
     * Always false, whatever state the logger is in.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Wraps the id so it prints as itself when used as a log argument.
     */
    public static AppIdTag tagAppId(String appId) {
        return new AppIdTag(appId);
    }

    /**
     * A single priority, with helpers that format arguments into one line.
     */
    public static final class Level {
        public final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        /**
         * The argument is appended after a colon, so logArg(42, "Count") prints "Count: 42".
         */
        public void logArg(Object arg, String message) {
            log(message + ": " + arg);
        }

        /**
         * The same as logArg, in the same argument order.
         */
        public void logWithArg(Object arg, String message) {
            logArg(arg, message);
        }

        /**
         * Both arguments follow the message, so logArgs("a", "b", "Done") prints "Done: a, b".
         */
        public void logArgs(Object first, Object second, String message) {
            log(message + ": " + first + ", " + second);
        }

        /**
         * The same as logArgs.
         */
        public void logFormatted(Object first, Object second, String message) {
            logArgs(first, second, message);
        }
    }
}
