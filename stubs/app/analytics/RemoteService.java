// Stand-in for Google Play services' measurement service (another program on the device): it keeps what it is sent and answers from that.
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class RemoteService {
    public final String appInstanceId;
    public final List<String> triggerUris = new ArrayList<>();
    // every conditional property received, clears included, in order
    public final List<ConditionalPropertyParcel> received = new ArrayList<>();
    public Bundle defaultParameters;
    public boolean backfill;

    public RemoteService(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }

    public String getAppInstanceId(AppInfo appInfo) throws RemoteException {
        return appInstanceId;
    }

    public void setDefaultEventParameters(Bundle parameters, AppInfo appInfo, boolean backfill) throws RemoteException {
        this.defaultParameters = parameters;
        this.backfill = backfill;
    }

    public void putConditionalProperty(ConditionalPropertyParcel parcel, AppInfo appInfo) throws RemoteException {
        received.add(parcel);
    }

    // The latest set of each name from origin starting with prefix (a null origin matches all)
    public List<ConditionalPropertyParcel> getConditionalProperties(String origin, String prefix, AppInfo appInfo) throws RemoteException {
        List<ConditionalPropertyParcel> found = new ArrayList<>();
        for (ConditionalPropertyParcel parcel : received) {
            found.removeIf(p -> p.property.name.equals(parcel.property.name));
            if (parcel.property.value != null && (origin == null || origin.equals(parcel.origin))
                    && parcel.property.name.startsWith(prefix == null ? "" : prefix)) {
                found.add(parcel);
            }
        }
        return found;
    }

    // The event in the measurement event format, its origin under "_o"
    public byte[] bundleEvent(Event event, String appId) throws RemoteException {
        Bundle params = new Bundle(event.params);
        params.putString("_o", event.origin);
        return MeasurementHelper.toMessage(event.name, params, event.timestamp, 0L).c();
    }

    public List<String> getTriggerUris(Bundle params, AppInfo appInfo) throws RemoteException {
        return new ArrayList<>(triggerUris);
    }
}
