package listener;

import com.bumptech.glide.h_2;

import tracking.RequestSet;

// Restarts a request manager's image requests when connectivity returns.
public final class RequestTracker {
    public final h_2 requestManager;
    public final RequestSet requests;

    public RequestTracker(h_2 requestManager, RequestSet requests) {
        this.requestManager = requestManager;
        this.requests = requests;
    }
}
