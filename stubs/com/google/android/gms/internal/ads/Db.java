// Stand-in for Google Mobile Ads' exception reporter (reports stay local) and its player's audio capabilities receiver.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Db {
    static final Db reporter = new Db();
    public final List<String> reported = new ArrayList<>();
    public tA L;
    public bE E;
    public WD capabilities;

    public static Db a(Context context) {
        return reporter;
    }

    public void b(String label, Throwable e) {
        Log.w("Ads", label, e);
        reported.add(label);
    }

    public void report(String label, Throwable e) {
        b(label, e);
    }

    // Keeps the capabilities read from the latest audio broadcast.
    public void i(WD capabilities) {
        this.capabilities = capabilities;
    }
}
