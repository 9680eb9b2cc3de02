package app.analytics;

// Runs measurement tasks in order on the worker thread
public interface MeasurementExecutor {
    void enqueue(Runnable task);
}
