package app.analytics;

// Reads measurement flags for an app (null for the device-wide value).
public final class FlagEvaluator {

    public boolean isEnabled(String appId, FlagKey key) {
        return Boolean.TRUE.equals(key.get(null));
    }

    public boolean isFlagEnabled(String appId, FlagKey key) {
        return isEnabled(appId, key);
    }

    public int getInt(String appId, FlagKey key) {
        return ((Number) key.get(null)).intValue();
    }
}
