/*
 * Reads the client's current service and, when one is set, forwards the parameters with the app
 * info, then restarts the client's idle timer.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

// Sends the default event parameters to the service; kind 1 asks it to rewrite stored events too
public final class ServiceBundleTask implements Runnable {
    public final ServiceClient client;
    public final AppInfo appInfo;
    public final Bundle parameters;
    public final int kind;

    public ServiceBundleTask(ServiceClient client, AppInfo appInfo, Bundle parameters, int kind) {
        this.client = client;
        this.appInfo = appInfo;
        this.parameters = parameters;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The service is read once into a local, so clearing client.service during the call does
        // not affect this run.
        RemoteService service = client.service;
        if (service == null) {
            client.log().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            service.setDefaultEventParameters(parameters, appInfo, kind == 1);
            // Only a successful call reschedules the idle disconnect; a RemoteException is logged
            // and the parameters are not retried.
            client.onRemoteCallSucceeded();
        } catch (RemoteException e) {
            client.log().error.logWithArg(e, "Failed to send default event parameters to service");
        }
    }
}
