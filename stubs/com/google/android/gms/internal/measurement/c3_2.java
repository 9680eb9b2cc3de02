// Stand-in for Google Play services' measurement flag holder: get() loads the device's flag overrides.
package com.google.android.gms.internal.measurement;

import java.util.Map;

public final class c3_2 {
    public static final c3_2 E = new c3_2();

    public Map<String, Object> get() {
        return X2_2.overrides;
    }
}
