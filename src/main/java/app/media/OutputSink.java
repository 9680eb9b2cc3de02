package app.media;

/** Takes the tracks a stream reader finds. */
public interface OutputSink {
    TrackSink openTrack(int id, int type);

    void finishTracks();

    void setSeekInfo(SeekInfo seekInfo);
}
