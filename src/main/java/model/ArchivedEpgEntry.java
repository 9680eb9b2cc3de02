/*
 * Holds one catch-up programme exactly as received; no field is parsed or checked here.
 */
package model;

/* A catch-up programme: start/end as yyyy-MM-dd HH:mm:ss, Base64 title, archived 1 when playable. */
public final class ArchivedEpgEntry {
    /**
     * Its first ten characters are the yyyy-MM-dd date used to group programmes into day tabs.
     */
    public final String start;
    public final String end;
    public final String title;
    public final String startTimestamp;
    public final String stopTimestamp;
    public final int archived;

    public ArchivedEpgEntry(String start, String end, String title, String startTimestamp, String stopTimestamp, int archived) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.archived = archived;
    }
}
