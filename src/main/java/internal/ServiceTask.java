/*
 * Runs a single remote lookup and delivers the list in one of two ways, chosen only by kind: 5
 * stores it in result, and any other value sends it to callback. The constructor used must
 * therefore match the kind, result for 5 and callback otherwise. Connection and remote errors are
 * logged and do not stop delivery.
 */
package internal;

import android.os.Bundle;
import android.os.RemoteException;

import app.analytics.AppInfo;
import app.analytics.ConditionalPropertyParcel;
import app.analytics.ServiceClient;

import com.google.android.gms.internal.measurement.S_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the conditional properties of an origin (names starting with prefix) from the service.
 * Kind 5 fills the reference and wakes its waiter; kind 4 answers the callback with bundles.
 */
public final class ServiceTask implements Runnable {
    public final ServiceClient client;
    public final AtomicReference result;
    public final String origin, prefix;
    public final AppInfo appInfo;
    public final S_2 callback;
    public final int kind;

    public ServiceTask(ServiceClient client, AtomicReference result, String origin, String prefix, AppInfo appInfo, int kind) {
        this(client, result, origin, prefix, appInfo, null, kind);
    }

    public ServiceTask(ServiceClient client, String origin, String prefix, AppInfo appInfo, S_2 callback, int kind) {
        this(client, null, origin, prefix, appInfo, callback, kind);
    }

    private ServiceTask(ServiceClient client, AtomicReference result, String origin, String prefix, AppInfo appInfo, S_2 callback, int kind) {
        this.client = client;
        this.result = result;
        this.origin = origin;
        this.prefix = prefix;
        this.appInfo = appInfo;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Starts empty so that a missing connection or a RemoteException still delivers an empty
        // list, and the waiter or callback is still answered.
        List<ConditionalPropertyParcel> found = new ArrayList<>();
        try {
            if (client.service == null) {
                client.log().error.log("Failed to get conditional properties; not connected to service");
            } else {
                found = client.service.getConditionalProperties(origin, prefix, appInfo);
                // Reached only when the remote call returned without throwing.
                client.onRemoteCallSucceeded();
            }
        } catch (RemoteException e) {
            client.log().error.logWithArg(e, "Failed to get conditional properties; remote exception");
        }
        if (kind == 5) {
            // Setting and notifying under the reference's lock lets a thread waiting on result see
            // the list when it wakes; notify wakes only one waiter.
            synchronized (result) {
                result.set(found);
                result.notify();
            }
            return;
        }
        ArrayList<Bundle> bundles = new ArrayList<>();
        for (ConditionalPropertyParcel parcel : found) {
            bundles.add(parcel.toBundle());
        }
        Bundle answer = new Bundle();
        // The list goes under key r, with each property turned into a Bundle by toBundle and kept
        // in the service's order.
        answer.putParcelableArrayList("r", bundles);
        callback.a(answer);
    }
}
