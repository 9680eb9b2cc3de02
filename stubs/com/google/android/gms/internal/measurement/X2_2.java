// Stand-in for Google Play services' measurement flags: each flag has a name and a default, and overrides set here win.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public final class X2_2 {
    // flag name -> value set on the device; the holders' get() loads this
    public static final Map<String, Object> overrides = new HashMap<>();
    public static final X2_2 c = new X2_2("measurement.config.cache_enabled", true);
    public static final X2_2 i = new X2_2("measurement.config.cache_time", 86400000L);
    public static final X2_2 m = new X2_2("measurement.max_event_name_length", 40L);
    public static final X2_2 n = new X2_2("measurement.max_param_name_length", 40L);
    public static final X2_2 o = new X2_2("measurement.max_param_value_length", 100L);
    public static final X2_2 r = new X2_2("measurement.max_user_property_length", 36L);
    public static final X2_2 s = new X2_2("measurement.max_item_scoped_params", 27L);
    public static final X2_2 y = new X2_2("measurement.log_tag", "FA");
    public static final X2_2 C = new X2_2("measurement.upload_url", "https://app-measurement.com/a");
    public final String name;
    public final Object defaultValue;

    public X2_2(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object a() {
        Object value = overrides.get(name);
        return value != null ? value : defaultValue;
    }
}
