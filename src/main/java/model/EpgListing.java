package model;

/* An EPG listing: Base64 title, start and end as unix timestamps. */
public final class EpgListing {
    public final String title;
    public final String start;
    public final String end;

    public EpgListing(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
