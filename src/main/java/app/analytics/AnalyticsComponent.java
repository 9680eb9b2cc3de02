package app.analytics;

import base.ServiceComponent;

// A front-end component of the measurement library, initialized once and logging through the runtime
public abstract class AnalyticsComponent extends InitializableComponent2 implements ServiceComponent {
    public AnalyticsComponent(MeasurementRuntime runtime) {
        super(runtime);
    }

    @Override
    public ConfigLogger getLog() {
        return log();
    }
}
