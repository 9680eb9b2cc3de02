package app.analytics;

import app.tasks.BackgroundTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

// The in-app face of the measurement API: asks the worker and waits for the answer
public final class ServiceHost {
    public final AppContext appContext;

    public ServiceHost(AppContext appContext) {
        this.appContext = appContext;
    }

    // Conditional properties of origin whose names start with prefix; empty after 5 s without answer
    public List getConditionalUserProperties(String origin, String prefix) {
        AtomicReference<List> result = new AtomicReference<>();
        synchronized (result) {
            appContext.executor.enqueue(new BackgroundTask(result, origin, prefix, this, 9));
            try {
                result.wait(5000L);
            } catch (InterruptedException e) {
                appContext.logger.warn.logArg(e, "Interrupted waiting for get conditional user properties");
            }
        }
        return result.get() != null ? result.get() : new ArrayList();
    }
}
