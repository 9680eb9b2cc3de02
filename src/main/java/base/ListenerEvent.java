package base;

/** One event told to each listener in turn. */
public interface ListenerEvent {
    void invoke(Object listener);
}
