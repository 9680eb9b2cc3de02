package subtitle;

import media.TrackFormat;

/** Picks the subtitle decoder for a track's format. */
public interface DecoderFactory {
    SubtitleDecoder createDecoder(TrackFormat format);

    boolean supportsFormat(TrackFormat format);

    /** 1: new cues replace the old ones; 2: they are merged by time. */
    int getCueReplacementBehavior(TrackFormat format);
}
