package holder;

/* Holds the screen (or dialog host) a task reports to. */
public final class ActivityHolder {
    public final Object screen;

    public ActivityHolder(Object screen) {
        this.screen = screen;
    }
}
