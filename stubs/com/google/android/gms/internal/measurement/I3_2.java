// Stand-in for Google Play services' measurement flags (consent).
package com.google.android.gms.internal.measurement;

public final class I3_2 {
    public static final X2_2 a = new X2_2("measurement.consent.tcf", true);
}
