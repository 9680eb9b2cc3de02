/*
 * Throws IllegalArgumentException, with no message, when the given condition is false.
 */
package validation;

/**
 * Argument checks.
 */
public final class ArgumentChecks {
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
