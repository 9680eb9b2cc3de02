package app.analytics;

// A part of the measurement service: reaches the service's helpers and its store.
public abstract class BaseConfigService {
    public final EventService service;
    public final AppContext context;

    public BaseConfigService(EventService service) {
        this.service = service;
        this.context = service.appContext;
    }

    public MeasurementUtils getUtils() {
        return service.utils();
    }

    public ConfigLogger getLogger() {
        return service.log();
    }

    // app metadata and configs live in the one store
    public EventDatabase getAppStore() {
        return service.database;
    }

    public EventDatabase getConfigStore() {
        return service.database;
    }
}
