// Stand-in for Google Play services' measurement flags (deferred deep links).
package com.google.android.gms.internal.measurement;

public final class w3_2 {
    public static final X2_2 a = new X2_2("measurement.client.deep_link.enabled", false);
}
