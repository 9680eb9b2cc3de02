/*
 * Runnable that answers a measurement service request through a callback. Kind 0 builds the app
 * info and enqueues a ServiceCall of kind 5 for the callback. Any other kind reports whether
 * measurement is enabled.
 */
package app.analytics;

import app.util.Accessors;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final com.google.android.gms.internal.measurement.S_2 callback;
    public final AppMeasurementDynamiteService service;

    public ServiceTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.S_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ServiceClient client = Accessors.connector(this.service.D);
                // The app info is built with false passed for its flag before being handed to the
                // enqueued call.
                AppInfo appInfo = client.buildAppInfo(false);
                client.enqueue(new ServiceCall(client, appInfo, this.callback, 5));

                return;
            }

            default: {
                boolean enabled = false;
                MeasurementUtils helper = this.service.D.utils;
                AppContext.requireCreated(helper);
                AppContext context = this.service.D;

                // A null enabled value is reported as false, so only an explicit true gives true.
                if (context.enabled != null && context.enabled) {
                    enabled = true;
                }

                helper.sendBoolean(this.callback, enabled);
            }
        }
    }
}
