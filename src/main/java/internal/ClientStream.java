package internal;

import rpc.CallMetadata;
import rpc.CallStatus;

// A call's stream: tells its listener, once, that the call closed.
public final class ClientStream {
    public final StreamListener listener;
    public boolean listenerClosed;

    public ClientStream(StreamListener listener) {
        this.listener = listener;
    }

    public void notifyClosed(CallStatus status, ProgressState state, CallMetadata trailers) {
        if (!listenerClosed) {
            listenerClosed = true;
            listener.closed(status, state, trailers);
        }
    }
}
