// Stand-in for Google Play services' measurement flag holder: get() loads the device's flag overrides.
package com.google.android.gms.internal.measurement;

import java.util.Map;

public final class G3 {
    public static final G3 E = new G3();

    public Map<String, Object> get() {
        return X2_2.overrides;
    }
}
