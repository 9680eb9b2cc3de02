package stream;

import extractor.ExtractorInput;
import extractor.SeekMap;

/** Seeking within a stream being read. */
public interface StreamSeeker {
    SeekMap createSeekMap();

    void seek(long timeUs);

    /** The duration read from the input, or -1 when it cannot be known. */
    long getDurationUs(ExtractorInput input);
}
