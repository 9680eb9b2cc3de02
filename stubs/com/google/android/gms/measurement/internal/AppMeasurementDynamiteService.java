// Stand-in for Google Play services' dynamite-loaded measurement entry point: its calls are queued on the app's measurement worker.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;

import app.analytics.AppContext;
import app.analytics.Event;
import app.analytics.ServiceTask;
import app.tasks.BackgroundTask;

import com.google.android.gms.internal.measurement.S_2;

public class AppMeasurementDynamiteService {
    public AppContext D;

    public void initialize(Context context, Bundle initParams) {
        D = AppContext.getInstance(context, initParams, null);
    }

    public void getAppInstanceId(S_2 callback) {
        D.executor.enqueue(new ServiceTask(this, callback, 0));
    }

    public void isDataCollectionEnabled(S_2 callback) {
        D.executor.enqueue(new ServiceTask(this, callback, 1));
    }

    // Answers the event in the service's format: empty when the service is missing or old, null when unbound
    public void logEventAndBundle(String appId, String name, Bundle params, S_2 callback, long timestamp) {
        Event event = new Event(name, new Bundle(params), "app", timestamp);
        D.executor.enqueue(new BackgroundTask(this, callback, event, appId));
    }

    public void getConditionalUserProperties(String origin, String prefix, S_2 callback) {
        D.executor.enqueue(new BackgroundTask(callback, origin, prefix, this, 12));
    }
}
