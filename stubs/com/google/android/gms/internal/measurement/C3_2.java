// Stand-in for Google Play services' measurement flags (service switches).
package com.google.android.gms.internal.measurement;

public final class C3_2 {
    public static final X2_2 a = new X2_2("measurement.service.audience.enabled", true);
    public static final X2_2 c = new X2_2("measurement.service.ad_impression", true);
}
