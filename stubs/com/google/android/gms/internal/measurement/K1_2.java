// Stand-in for the media library's WebVTT subtitle decoder under its R8-merged name; the merge also made it the download job's holder (E: the download database, F: the download service).
package com.google.android.gms.internal.measurement;

import subtitle.SubtitleDecoder;

public class K1_2 implements SubtitleDecoder {
    public final int kind;
    public Object E, F;

    public K1_2(int kind) {
        this.kind = kind;
    }
}
