package tracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

// The image requests of one request manager.
public final class RequestSet {
    public interface Request {
        boolean isDone();

        void clear();

        void begin();
    }

    public final Set<Request> requests = Collections.newSetFromMap(new WeakHashMap<>());
    public final List<Request> pending = new ArrayList<>();
    public boolean paused;

    // Unfinished requests are cleared and begun again; while paused they wait in pending.
    public void restartRequests() {
        for (Request request : new ArrayList<>(requests)) {
            if (!request.isDone()) {
                request.clear();
                if (paused) {
                    pending.add(request);
                } else {
                    request.begin();
                }
            }
        }
    }
}
