// Stand-in for Google Play services' measurement flags (redaction).
package com.google.android.gms.internal.measurement;

public final class U3_2 {
    public static final X2_2 a = new X2_2("measurement.redaction.enabled", true);
}
