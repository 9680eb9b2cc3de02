/*
 * Static guards that return their argument unchanged, so a call can wrap a value inline, or else
 * throw: IllegalArgumentException for a null or empty String, NullPointerException for a null
 * reference. The require methods only delegate to the check methods.
 */
package util;

// Argument checks; checks.Checks and app.checks.Checks are this class under other names.
public class Checks {
    protected Checks() {
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String requireNotEmpty(String value) {
        return checkNotEmpty(value);
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }
}
