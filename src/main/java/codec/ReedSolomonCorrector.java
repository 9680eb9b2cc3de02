package codec;

import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import galois.DecodingException;
import galois.GaloisField;

// Reed-Solomon error correction over a GaloisField; zxing's decoder does the work.
public final class ReedSolomonCorrector {
    public final int kind;
    final ReedSolomonDecoder decoder;

    public ReedSolomonCorrector(int kind, GaloisField field) {
        this.kind = kind;
        this.decoder = new ReedSolomonDecoder(field.field);
    }

    // Corrects the codewords in place; ecCount is how many of them are error-correction codewords.
    public void decode(int[] codewords, int ecCount) throws DecodingException {
        try {
            decoder.decode(codewords, ecCount);
        } catch (ReedSolomonException e) {
            throw new DecodingException(e.getMessage());
        }
    }
}
