// Stand-in for Google Mobile Ads' rewarded ad loader: every load reports no fill.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class xc extends E9_2 {
    public xc(Context context, String adUnitId) {
        super(context, adUnitId);
    }
}
