package ref;

/* An adapter's listener: the screen that owns the list; kind tells which screen it is. */
public class ActivityRef {
    public final Object owner;
    public final int kind;

    public ActivityRef(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
