package textdraw;

import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * Measures a drawable's text with its paint. The width is kept until textSizeDirty is set.
 */
public class TextMeasureHelper {
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final WeakReference<TextDelegate> delegateReference;
    public boolean textSizeDirty = true;
    private float textWidth;

    public TextMeasureHelper(TextDelegate delegate) {
        delegateReference = new WeakReference<>(delegate);
    }

    public float getTextWidth(CharSequence text) {
        if (!textSizeDirty) {
            return textWidth;
        }
        textWidth = text == null ? 0 : paint.measureText(text, 0, text.length());
        textSizeDirty = false;
        return textWidth;
    }
}
