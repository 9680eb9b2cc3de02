package app.subtitles;

import app.media.TrackSink;
import media.TrackFormat;
import transform.Transformer;

/**
 * Wraps a subtitle track: each sample goes through the parser made for the track's format and the
 * parsed cues go on to the delegate. Formats with no parser pass through.
 */
public final class TranscodingTrackSink implements TrackSink {
    public static final String CUES_MIME_TYPE = "application/x-media3-cues";
    public final TrackSink delegate;
    public final ParserFactory factory;
    public Transformer parser;

    public TranscodingTrackSink(TrackSink delegate, ParserFactory factory) {
        this.delegate = delegate;
        this.factory = factory;
    }

    @Override
    public void format(TrackFormat format) {
        parser = factory.supportsFormat(format) ? factory.create(format) : null;
        delegate.format(parser == null ? format : new TrackFormat(CUES_MIME_TYPE, format.initializationData));
    }

    @Override
    public void sample(long timeUs, byte[] data) {
        delegate.sample(timeUs, parser == null ? data : (byte[]) parser.apply(data));
    }
}
