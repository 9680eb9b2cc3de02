package rpc;

// The status a call closed with: a code (0 is OK) and a description.
public final class CallStatus {
    public final int code;
    public final String description;

    public CallStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
