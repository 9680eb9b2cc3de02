/*
 * A SubtitleDecoder that only stores the kind it was built with.
 */
package webvtt;

import subtitle.SubtitleDecoder;

public final class Mp4WebvttDecoder implements SubtitleDecoder {
    public final int kind;

    public Mp4WebvttDecoder(int kind) {
        this.kind = kind;
    }
}
