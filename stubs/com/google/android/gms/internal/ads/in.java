// Stand-in for the ads library's copy of the network type observer: the same job as NetworkTypeReporter, fed by MultiReceiver kind 5.
package com.google.android.gms.internal.ads;

import android.content.Context;

import base.NetworkTypeReporter;

public final class in extends NetworkTypeReporter {
    public in(Context context) {
        super(context, 5);
    }

    public static void f(in listener, int networkType) {
        report(listener, networkType);
    }
}
