package internal;

import rpc.CallMetadata;
import rpc.CallStatus;

// Hears that a call's stream closed.
public interface StreamListener {
    void closed(CallStatus status, ProgressState state, CallMetadata trailers);
}
