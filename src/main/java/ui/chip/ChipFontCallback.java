/*
 * Reacts to the end of a font load in one of two ways, chosen by kind. For kind 0, the target is a
 * Chip: a loaded font resets its text and requests layout and redraw, and a failed load does
 * nothing. For any other kind, the target is a TextMeasureHelper: its text size is marked dirty,
 * and if its delegate is present, that delegate is resized and redrawn.
 */
package ui.chip;

import textdraw.TextDelegate;
import textdraw.TextMeasureHelper;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class ChipFontCallback extends fontload.FontCallback {
    /**
     * 0 means the target is a Chip; any other value means it is a TextMeasureHelper.
     */
    public final int kind;
    public final Object target;

    public ChipFontCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        switch (this.kind) {
            case 0:
                return;
            default:
                // A failure marks the size dirty just as an asynchronous success does, so the text
                // is measured again with whatever typeface is then in use.
                TextMeasureHelper helper = (TextMeasureHelper) this.target;
                helper.textSizeDirty = true;
                TextDelegate delegate = (TextDelegate) helper.delegateReference.get();
                // When the reference yields null there is nothing to redraw, but the dirty flag
                // stays set.
                if (delegate != null) {
                    ChipShapeDrawable drawable = (ChipShapeDrawable) delegate;
                    drawable.onSizeChange();
                    drawable.invalidateSelf();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipShapeDrawable chipDrawable = chip.chipDrawable;
                // Re-setting the text makes the chip show the drawable's text, or its own text,
                // with the new typeface.
                chip.setText(chipDrawable.useDrawableText ? chipDrawable.drawableText : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // A font resolved synchronously leaves the helper untouched.
                if (!synchronous) {
                    TextMeasureHelper helper = (TextMeasureHelper) this.target;
                    helper.textSizeDirty = true;
                    TextDelegate delegate = (TextDelegate) helper.delegateReference.get();
                    if (delegate != null) {
                        ChipShapeDrawable drawable = (ChipShapeDrawable) delegate;
                        drawable.onSizeChange();
                        drawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
