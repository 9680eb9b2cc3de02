package app.media;

import media.TrackFormat;

/** Takes one track's format and samples. */
public interface TrackSink {
    void format(TrackFormat format);

    void sample(long timeUs, byte[] data);
}
