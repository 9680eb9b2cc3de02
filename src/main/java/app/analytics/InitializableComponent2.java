/*
 * Base for components that keep an initialized flag. Each instance increments the host runtime's
 * componentCount when constructed and its initializedCount when initialized.
 */
package app.analytics;

import app.core.Component;

public abstract class InitializableComponent2 extends Component {
    public boolean initialized;

    public InitializableComponent2(MeasurementRuntime runtime) {
        super(runtime);
        ((MeasurementRuntime) this.host).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!performInitialization()) {
            ((MeasurementRuntime) this.host).initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }

    // a false result lets initialize() mark the component as initialized
    public abstract boolean performInitialization();
}
