package internal;

// Receives one value from a ListenerRegistry.
public interface ValueListener {
    void onValue(Object value);
}
