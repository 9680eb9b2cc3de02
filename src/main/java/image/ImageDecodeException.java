/*
 * Checked exception for a failed image decode, carrying a message or a cause.
 */
package image;

public final class ImageDecodeException extends Exception {
    public ImageDecodeException(String message) {
        super(message);
    }

    public ImageDecodeException(Throwable cause) {
        super(cause);
    }
}
