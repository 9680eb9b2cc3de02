package internal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

// Listeners waiting for a value, and the executor that delivers it (null once the last one is gone).
public final class ListenerRegistry {
    public final Set<ValueListener> listeners = new LinkedHashSet<>();
    public ExecutorService executor;
}
