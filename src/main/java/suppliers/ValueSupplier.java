/*
 * Supplies one value, typed as Object, through getFlagValue.
 */
package suppliers;

public interface ValueSupplier {
    Object getFlagValue();
}
