package app.analytics;

// A screen or task: its name, class and id.
public final class SyntheticTask {
    public final String name;
    public final String className;
    public final long id;

    public SyntheticTask(String name, String className, long id) {
        this.name = name;
        this.className = className;
        this.id = id;
    }
}
