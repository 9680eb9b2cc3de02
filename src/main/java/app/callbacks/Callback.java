package app.callbacks;

/**
 * A listener registered under a key in a callback registry.
 */
public interface Callback {
}
