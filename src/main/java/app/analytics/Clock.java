package app.analytics;

// Time source of the measurement library.
public interface Clock {
    // milliseconds since boot
    long getNowUs();
}
