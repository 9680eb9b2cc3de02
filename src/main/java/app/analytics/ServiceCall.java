/*
 * Runs on the calling thread, asks the connected service for the app instance id, restarts the
 * client's idle disconnect after a successful call, and replies through the callback however the
 * call ends.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.S_2;

// Kind 5: asks the service for the app instance id and answers the callback (null when none)
public final class ServiceCall implements Runnable {
    public final ServiceClient client;
    public final AppInfo appInfo;
    public final S_2 callback;
    public final int kind;

    public ServiceCall(ServiceClient client, AppInfo appInfo, S_2 callback, int kind) {
        this.client = client;
        this.appInfo = appInfo;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        String id = null;
        try {
            if (client.service == null) {
                client.log().error.log("Failed to get app instance id");
            } else {
                id = client.service.getAppInstanceId(appInfo);
                client.onRemoteCallSucceeded();
            }
        } catch (RemoteException e) {
            client.log().error.logWithArg(e, "Failed to get app instance id");
        } finally {
            // The finally block answers once per run, even after a missing service or a
            // RemoteException, and id stays null in those cases.
            Bundle result = new Bundle();
            // The answer goes under key r, the same key that sendBoolean and sendBytes use for
            // their answers.
            result.putString("r", id);
            callback.a(result);
        }
    }
}
