package textdraw;

/**
 * Marks the drawable a TextMeasureHelper measures text for.
 */
public interface TextDelegate {
}
