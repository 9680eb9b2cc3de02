package holder;

/* Holds the screen (or dialog host) a task reports to. */
public final class ActivityHolder {
    public final Object E;

    public ActivityHolder(Object e) {
        E = e;
    }
}
