// Stand-in for Google Mobile Ads' rewarded interstitial loader: every load reports no fill.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

public final class Cc extends E9_2 {
    public Cc(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void b(Bundle request, Cl callback) {
        c(request, callback);
    }
}
