/*
 * Component base that counts itself on its host when constructed and can be marked initialized
 * once. initialize throws on a second call, and checkInitialized throws until the flag is set.
 */
package app.analytics;

import app.core.Component;

public abstract class InitializableComponent extends Component {
    public boolean initialized;

    public InitializableComponent(AppContext context) {
        super(context);
        ((AppContext) this.host).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean isReady();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The flag is set and the host's initialized count raised only when isReady returns false;
        // when it returns true, neither changes.
        if (!isReady()) {
            AppContext context = (AppContext) this.host;
            context.initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }
}
