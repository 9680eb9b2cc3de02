package checks;

/**
 * Parameter checks for values that must not be null.
 */
public final class IntentValidator {
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
