package app.analytics;

import java.util.HashMap;

/**
 * A name and a count. properties stays null until it is assigned.
 */
public final class EventParams {
    public String name;
    public int count;
    public HashMap properties;

    public EventParams(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public EventParams() {
    }
}
