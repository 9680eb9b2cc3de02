package barcode;

// A barcode block whose codewords error correction could not repair. One shared instance, as zxing keeps.
public final class ChecksumError extends Exception {
    static final ChecksumError INSTANCE = new ChecksumError();

    private ChecksumError() {
        super(null, null, false, false);
    }

    public static ChecksumError getInstance() {
        return INSTANCE;
    }
}
