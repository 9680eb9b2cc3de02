// Stand-in for Google Mobile Ads' preload queue store: the preferences the queues are written to.
package com.google.android.gms.internal.ads;

import android.content.SharedPreferences;

public final class Pk {
    public final SharedPreferences prefs;

    public Pk(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
