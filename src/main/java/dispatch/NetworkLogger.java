package dispatch;

// The image loader's utilities: the builder its request keys are made in on the main thread.
public final class NetworkLogger {
    public static final StringBuilder buffer = new StringBuilder();
}
