package app.model;

// A name, its parameters, a number and an origin: an event (parameters, timestamp) or an upload
// batch (data, queue rowid).
public final class Entry {
    public final Object name;
    public final Object params;
    public final Long value;
    public final Object origin;

    public Entry(Object name, Object params, Long value, Object origin) {
        this.name = name;
        this.params = params;
        this.value = value;
        this.origin = origin;
    }
}
