package app.analytics;

import com.google.android.gms.internal.measurement.X2_2;

// A measurement flag: its name and default; the device's overrides win over the default.
public final class FlagKey {
    public final String name;
    public final Object defaultValue;

    public FlagKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    // A non-null value given wins, then the device's override, then the default.
    public Object get(Object value) {
        if (value != null) {
            return value;
        }
        Object override = X2_2.overrides.get(name);
        return override != null ? override : defaultValue;
    }
}
