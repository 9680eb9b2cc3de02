package internal;

// How far a call got before it closed.
public enum ProgressState {
    PROCESSED, REFUSED, DROPPED
}
