package dvb;

import java.util.List;

import subtitle.SubtitleDecoder;

public final class DvbDecoder implements SubtitleDecoder {
    /** The format's header data from the track. */
    public final List initializationData;

    public DvbDecoder(List initializationData) {
        this.initializationData = initializationData;
    }
}
