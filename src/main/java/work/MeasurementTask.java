package work;

import app.analytics.AppContext;

import java.util.List;

/**
 * A measurement job on the worker, chosen by kind. 22: the service has new trigger URIs; fetch
 * and log them.
 */
public final class MeasurementTask implements Runnable {
    public final int kind;
    public Object target;

    public MeasurementTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        AppContext context = (AppContext) target;
        List uris = context.frontend.fetchTriggerUris();
        for (Object uri : uris) {
            context.logger.verbose.logArg(uri, "Trigger URI available");
        }
        context.logger.debug.logArg(uris.size(), "Trigger URIs fetched");
    }
}
