// Stand-in for Firebase Cloud Messaging: its context and the sync start, recorded locally (no back end).
package com.google.firebase.messaging;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import messaging.ConnectivityHolder;

public final class FirebaseMessaging {
    public final Context b;
    // delays of the syncs started, in seconds
    public final List<Long> syncs = new ArrayList<>();

    public FirebaseMessaging(Context context) {
        this.b = context;
    }

    public static void b(ConnectivityHolder sync, long delaySeconds) {
        sync.messaging.syncs.add(delaySeconds);
    }
}
