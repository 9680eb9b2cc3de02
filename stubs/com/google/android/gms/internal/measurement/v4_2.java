// Stand-in for Google Play services' measurement flag holder (sgtm): get() loads the device's flag overrides.
package com.google.android.gms.internal.measurement;

import java.util.Map;

public final class v4_2 {
    public static final v4_2 E = new v4_2();

    public Map<String, Object> get() {
        return X2_2.overrides;
    }

    public static Map<String, Object> a() {
        return E.get();
    }
}
