// Stand-in for Google Mobile Ads' interstitial loader: every load reports no fill.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.tasks.LoadCallback;

public class E9_2 {
    public E9_2(Context context, String adUnitId) {
    }

    // Loads run on the main thread only, as in the SDK; the answer is always "no fill" (code 3).
    public void c(Bundle request, LoadCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("#008 Must be called on the main UI thread.");
        }
        callback.onAdFailedToLoad(3, "No fill.");
    }
}
