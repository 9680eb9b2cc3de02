package decode;

import java.util.List;

/** Items handed over together (with where to start). */
public final class DataHolder {
    public final List items;

    public DataHolder(List items) {
        this.items = items;
    }
}
