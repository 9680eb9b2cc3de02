package app.analytics;

// A user property as sent to the service; a null value clears it
public final class UserPropertyParcel {
    public final long timestamp;
    public final Object value;
    public final String name, origin;

    public UserPropertyParcel(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }
}
