/*
 * A subtitle decoder that holds only the kind number it was built with.
 */
package pgs;

import subtitle.SubtitleDecoder;

public final class PgsDecoder implements SubtitleDecoder {
    public final int kind;

    public PgsDecoder(int kind) {
        this.kind = kind;
    }
}
