package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import app.model.Entry;

import java.util.List;
import java.util.TreeSet;

// Checks and shapes event names and parameters.
public class MeasurementUtils implements EventFactory {
    // letters, digits and underscores, not starting with a digit, at most 40
    static final String NAME = "[A-Za-z_][A-Za-z0-9_]{0,39}";
    public final AppContext appContext;

    public MeasurementUtils(AppContext appContext) {
        this.appContext = appContext;
    }

    // Adds each default the target does not already hold.
    public void addDefaultParams(Bundle target, Bundle defaults) {
        if (defaults == null) {
            return;
        }
        Bundle added = new Bundle(defaults);
        for (String key : target.keySet()) {
            added.remove(key);
        }
        target.putAll(added);
    }

    // Keeps the first max custom parameters (names without a leading underscore) in name order; the
    // rest are dropped and _err is set to 5.
    public void limitParams(Entry event, int max) {
        Bundle params = (Bundle) event.params;
        int count = 0;
        for (String key : new TreeSet<>(params.keySet())) {
            if (!key.startsWith("_") && ++count > max) {
                appContext.logger.warn.logArgs(event.name, key, "Event can't contain more than " + max + " params");
                params.remove(key);
                params.putLong("_err", 5L);
            }
        }
    }

    // A copy of params without names that are invalid, or reserved (leading underscore) unless
    // keepInternal is set; names in allowed always stay. Strings are cut to 100 characters.
    public Bundle buildParams(String event, Bundle params, List allowed, boolean keepInternal) {
        Bundle out = new Bundle();
        if (params == null) {
            return out;
        }
        out.putAll(params);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (!(allowed != null && allowed.contains(key))
                    && (!key.matches(NAME) || (key.startsWith("_") && !keepInternal))) {
                appContext.logger.debug.logArgs(event, key, "Param name is invalid or reserved. event, param");
                out.remove(key);
            } else if (value instanceof String text && text.length() > 100) {
                out.putString(key, text.substring(0, 100));
            }
        }
        return out;
    }

    // No event for an empty name; an invalid name throws when strict, else gives no event.
    @Override
    public Event createEvent(String name, Bundle params, String origin, long timestamp, boolean strict) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (!name.matches(NAME)) {
            appContext.logger.error.logArg(name, "Invalid event name");
            if (strict) {
                throw new IllegalArgumentException("Invalid event name: " + name);
            }
            return null;
        }
        return new Event(name, buildParams(name, params, null, true), origin, timestamp);
    }

    // The sgtm flag's app list is "*" for every app or a comma list of app ids.
    public static boolean isSgtmFeatureEnabled(String appId) {
        String apps = (String) ConfigFlags.sgtmApps.get(null);
        return "*".equals(apps) || ("," + apps + ",").contains("," + appId + ",");
    }

    public boolean isPreviewEnabled(String appId, String serverPreview) {
        return !TextUtils.isEmpty(serverPreview) && appContext.config.isEnabled(appId, ConfigFlags.sgtmPreview);
    }

    // createEvent's checks, giving the parcel sent to the service
    public EventParcel buildEventParcel(String name, Bundle params, String origin, long timestamp, boolean strict) {
        Event event = createEvent(name, params, origin, timestamp, strict);
        return event == null ? null : new EventParcel(event.name, event.params, event.origin, event.timestamp);
    }

    // Google Play services' version in thousands (its version code / 1000), -1 when missing
    public int getServiceVersion() {
        long code = availability.ApiAvailability.INSTANCE.version(appContext.context);
        return code < 0 ? -1 : (int) (code / 1000);
    }

    // answers go back in a bundle under "r"
    public void sendBoolean(com.google.android.gms.internal.measurement.S_2 receiver, boolean value) {
        Bundle result = new Bundle();
        result.putBoolean("r", value);
        receiver.a(result);
    }

    public void sendBytes(com.google.android.gms.internal.measurement.S_2 receiver, byte[] value) {
        Bundle result = new Bundle();
        result.putByteArray("r", value);
        receiver.a(result);
    }
}
