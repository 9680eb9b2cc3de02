package app.analytics;

import java.util.HashMap;

/**
 * An upload target: its URL and upload type. headers stays null until it is assigned.
 */
public final class EventParams {
    public String url;
    public int uploadType;
    public HashMap headers;

    public EventParams(String url, int uploadType) {
        this.url = url;
        this.uploadType = uploadType;
    }

    public EventParams() {
    }
}
