package fontload;

/**
 * The font callback under the name the chip code uses.
 */
public abstract class FontCallback extends app.widgets.FontCallback {
}
