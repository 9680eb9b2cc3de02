package app.analytics;

// The entry to the measurement service that its tasks run against.
public final class ServiceOwner {
    public final EventService service;

    public ServiceOwner(EventService service) {
        this.service = service;
    }
}
