package app.analytics;

// Sets the user properties of one app.
public final class PropertyStore {
    public final EventService service;
    public final String appId;

    public PropertyStore(EventService service, String appId) {
        this.service = service;
        this.appId = appId;
    }

    // a null value clears the property
    public void setProperty(long timestamp, Object value, String name, String origin) {
        service.ensureReady();
        service.database.putUserProperty(appId, origin, name, value, timestamp);
    }
}
