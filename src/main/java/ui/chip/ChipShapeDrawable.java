package ui.chip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import textdraw.TextDelegate;
import textdraw.TextMeasureHelper;

/**
 * The chip's background drawable. Its width follows its text as measured by textHelper, and with
 * useDrawableText it draws drawableText itself.
 */
public class ChipShapeDrawable extends Drawable implements TextDelegate {
    public final TextMeasureHelper textHelper = new TextMeasureHelper(this);
    public boolean useDrawableText;
    public CharSequence drawableText;
    public Drawable closeIcon;
    public boolean closeIconVisible;
    private int width;

    /** Measures the text again and has the owning view lay out anew. */
    public void onSizeChange() {
        width = Math.round(textHelper.getTextWidth(drawableText));
        if (getCallback() instanceof View) {
            ((View) getCallback()).requestLayout();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public void draw(Canvas canvas) {
        if (useDrawableText && drawableText != null) {
            canvas.drawText(drawableText.toString(), 0, -textHelper.paint.ascent(), textHelper.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        textHelper.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textHelper.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
