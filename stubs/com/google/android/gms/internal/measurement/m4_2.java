// Stand-in for Google Play services' measurement flags (triggers).
package com.google.android.gms.internal.measurement;

public final class m4_2 {
    public static final X2_2 d = new X2_2("measurement.rb.attribution.client", false);
    public static final X2_2 i = new X2_2("measurement.rb.attribution.service", false);
}
