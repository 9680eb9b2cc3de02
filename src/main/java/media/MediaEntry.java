package media;

/** One playlist item: its id and the stream it plays. */
public final class MediaEntry {
    public final String mediaId;
    public final String uri;

    public MediaEntry(String mediaId, String uri) {
        this.mediaId = mediaId;
        this.uri = uri;
    }
}
