package app.registry;

import java.util.HashMap;
import java.util.Map;

// The callbacks registered for each key; lock on the map while changing it
public final class CallbackRegistry {
    public final Map<String, java.util.Set<app.callbacks.Callback>> callbacks = new HashMap<>();
}
