package app.core;

import app.analytics.AppContext;
import app.analytics.ConfigLogger;

// A part of the measurement library bound to its AppContext.
public class Component {
    public final AppContext host;

    public Component(AppContext host) {
        this.host = host;
    }

    public ConfigLogger log() {
        return host.logger;
    }
}
