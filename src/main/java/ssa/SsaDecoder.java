package ssa;

import java.util.List;

import subtitle.SubtitleDecoder;

public final class SsaDecoder implements SubtitleDecoder {
    /** The format's header data from the track. */
    public final List initializationData;

    public SsaDecoder(List initializationData) {
        this.initializationData = initializationData;
    }
}
