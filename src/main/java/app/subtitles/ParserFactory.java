package app.subtitles;

import media.TrackFormat;
import transform.Transformer;

/** Makes the parser (sample bytes to cue bytes) for a subtitle format. */
public interface ParserFactory {
    boolean supportsFormat(TrackFormat format);

    Transformer create(TrackFormat format);
}
