// Stand-in for Google Play services' measurement flags (upload limits).
package com.google.android.gms.internal.measurement;

public final class g4_2 {
    public static final X2_2 b = new X2_2("measurement.upload.max_bundle_size", 65536L);
    public static final X2_2 d = new X2_2("measurement.upload.max_bundles", 100L);
}
