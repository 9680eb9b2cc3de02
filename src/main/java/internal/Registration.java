package internal;

// A listener's registration: state 0 while active, anything else once cancelled.
public final class Registration {
    public int state;
}
