package internal;

// Holds the listener a closed call is delivered to.
public final class ListenerHolder {
    public final Object listener;

    public ListenerHolder(StreamListener listener) {
        this.listener = listener;
    }
}
