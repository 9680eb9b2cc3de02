package app.media;

/** What a stream allows for seeking. */
public interface SeekInfo {
    long getDurationUs();
}
