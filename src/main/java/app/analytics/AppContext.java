package app.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

// The measurement library's root: one per process, made by getInstance. It owns the logger, the
// flags, the helpers, the worker thread and the event store, and hears the triggers broadcast.
public class AppContext {
    private static AppContext instance;

    public final Context context;
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public final ConfigLogger logger;
    // config and flagEvaluator are one evaluator under two names
    public final FlagEvaluator config, flagEvaluator;
    public final internal.EventUtils utils;
    public final Clock clock = new SubtitleDecoderFactory(0);
    public final Scheduler scheduler = new Scheduler(), executor = scheduler;
    public final ScreenTracker screens;
    public final EventService eventService;
    // the front end and its link to the measurement service
    public final ServiceClient serviceClient;
    public final MeasurementFrontend frontend;
    // null until measurement is turned on or off
    public Boolean enabled;

    AppContext(Context context, Bundle initParams, Long startTime) {
        this.context = context.getApplicationContext();
        if (initParams != null && initParams.containsKey("measurementEnabled")) {
            this.enabled = initParams.getBoolean("measurementEnabled");
        }
        this.logger = new ConfigLogger(this);
        this.logger.initialize();
        this.config = this.flagEvaluator = new FlagEvaluator();
        this.utils = new internal.EventUtils(this);
        this.screens = new ScreenTracker(this);
        this.eventService = new EventService(this);
        this.serviceClient = new ServiceClient((MeasurementRuntime) this);
        this.serviceClient.initialize();
        this.frontend = new MeasurementFrontend((MeasurementRuntime) this);
        this.frontend.initialize();
        this.context.registerReceiver(new app.receivers.MultiReceiver(9, this),
                new android.content.IntentFilter("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"), Context.RECEIVER_EXPORTED);
    }

    // The first call in an application creates the instance; later calls return it and ignore their
    // arguments.
    public static synchronized AppContext getInstance(Context context, Bundle initParams, Long startTime) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MeasurementRuntime(context, initParams, startTime);
        }
        return instance;
    }

    public ServiceClient service() {
        checkInitialized(serviceClient);
        return serviceClient;
    }

    // On unless turned off
    public boolean isMeasurementEnabled() {
        return enabled == null || enabled;
    }

    // Throws when the component is missing, or is an initializable one not yet initialized.
    public static void checkInitialized(Object component) {
        requireCreated(component);
        if ((component instanceof InitializableComponent c && !c.initialized)
                || (component instanceof InitializableComponent2 c2 && !c2.initialized)) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public static void requireInitialized(Object component) {
        checkInitialized(component);
    }

    public static void ensureInitialized(Object component) {
        checkInitialized(component);
    }

    public static void requireCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
