package internal;

// A stream that retries; closedNotified is set once its listener has been told of the close.
public final class RetryingStream {
    public final StreamListener listener;
    public boolean closedNotified;

    public RetryingStream(StreamListener listener) {
        this.listener = listener;
    }
}
