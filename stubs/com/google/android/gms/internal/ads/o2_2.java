// Stand-in for the media library's tx3g (3GPP timed text) subtitle decoder, under its R8-merged name.
package com.google.android.gms.internal.ads;

import java.util.List;

import subtitle.SubtitleDecoder;

public final class o2_2 implements SubtitleDecoder {
    public final int kind;
    /** The sample description (style defaults) from the track. */
    public final List initializationData;

    public o2_2(int kind, List initializationData) {
        this.kind = kind;
        this.initializationData = initializationData;
    }
}
