package galois;

import com.google.zxing.common.reedsolomon.GenericGF;

// A Galois field for Reed-Solomon codes, held over zxing's GenericGF.
public final class GaloisField {
    // MaxiCode's field GF(64), x^6 + x + 1, whose codewords correctErrors reads in modes 0, 1 and 2
    public static final GaloisField dataField = new GaloisField(GenericGF.MAXICODE_FIELD_64);
    public final GenericGF field;

    public GaloisField(GenericGF field) {
        this.field = field;
    }
}
