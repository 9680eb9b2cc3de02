package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import app.tasks.BackgroundTask;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The link to Google Play services' measurement service. Tasks run on the caller's (worker)
 * thread; with no service they log and drop their data. An idle link is dropped after a minute.
 */
public final class ServiceClient extends AnalyticsComponent {
    public static final long IDLE_MILLIS = 60000L;
    public RemoteService service;
    private final DelayedTask idleDisconnect = new DelayedTask() {
        @Override
        public void run() {
            service = null;
        }
    };

    public ServiceClient(MeasurementRuntime runtime) {
        super(runtime);
    }

    @Override
    public boolean performInitialization() {
        return false;
    }

    public void connect(RemoteService service) {
        this.service = service;
        onRemoteCallSucceeded();
    }

    public boolean usesRemoteService() {
        return service != null;
    }

    public void onRemoteCallSucceeded() {
        idleDisconnect.schedule(IDLE_MILLIS);
    }

    public internal.EventUtils utils() {
        return host.utils;
    }

    public void enqueue(Runnable task) {
        checkInitialized();
        task.run();
    }

    public AppInfo buildAppInfo(boolean withInstanceId) {
        return new AppInfo();
    }

    public void putConditionalProperty(ConditionalPropertyParcel parcel) {
        enqueue(() -> {
            if (service == null) {
                log().error.log("Discarding data. Failed to send conditional user property to service");
                return;
            }
            try {
                service.putConditionalProperty(parcel, buildAppInfo(true));
                onRemoteCallSucceeded();
            } catch (RemoteException e) {
                log().error.logWithArg(e, "Failed to send conditional user property to the service");
            }
        });
    }

    // Fills ref with the service's trigger URIs (BackgroundTask kind 10)
    public void fetchTriggerUris(AtomicReference ref, Bundle params) {
        enqueue(new BackgroundTask(ref, buildAppInfo(false), params, this, 10));
    }
}
