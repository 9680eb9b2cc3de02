package galois;

// Reed-Solomon decoding found more errors than it can correct.
public final class DecodingException extends Exception {
    public DecodingException(String message) {
        super(message);
    }
}
