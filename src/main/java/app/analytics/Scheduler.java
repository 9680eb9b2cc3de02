/*
 * Wraps a single-thread scheduled executor whose thread factory records the thread it creates, so
 * checkOnWorkerThread can compare the caller against it. post and enqueue submit at once, and
 * schedule delays by milliseconds.
 */
package app.analytics;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

// The measurement worker: one thread runs every posted task in order.
public final class Scheduler implements MeasurementExecutor {
    private Thread worker;
    /**
     * A daemon thread does not keep the JVM alive; worker is set only when the executor first
     * creates its thread.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        worker = new Thread(task, "Measurement Worker");
        worker.setDaemon(true);
        return worker;
    });

    public Future<?> post(Runnable task) {
        return executor.submit(task);
    }

    @Override
    public void enqueue(Runnable task) {
        post(task);
    }

    public Future<?> schedule(Runnable task, long delayMs) {
        return executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }

    public void checkOnWorkerThread() {
        // Until a task has been posted, worker is null, so this check throws for every caller.
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
