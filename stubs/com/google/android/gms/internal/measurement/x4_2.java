// Stand-in for Google Play services' measurement flags (sgtm upload).
package com.google.android.gms.internal.measurement;

public final class x4_2 {
    public static final X2_2 b = new X2_2("measurement.sgtm.client.enabled", false);
}
