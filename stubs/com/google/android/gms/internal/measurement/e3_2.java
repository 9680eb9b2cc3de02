// Stand-in for Google Play services' measurement flags (client switches).
package com.google.android.gms.internal.measurement;

public final class e3_2 {
    public static final X2_2 b = new X2_2("measurement.client.sessions.enabled", true);
    public static final X2_2 c = new X2_2("measurement.client.consent_state_v1", true);
}
