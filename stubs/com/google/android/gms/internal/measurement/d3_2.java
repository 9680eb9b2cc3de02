// Stand-in for Google Play services' measurement flags (session length).
package com.google.android.gms.internal.measurement;

public final class d3_2 {
    public static final X2_2 a = new X2_2("measurement.session.max_count", 100L);
}
