// Stand-in for Material Components' Chip: a text view with a chip drawable whose close icon is exposed to accessibility.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import ui.chip.ChipAccessibilityHelper;
import ui.chip.ChipShapeDrawable;

public class Chip extends TextView {
    /** Bounds given to the chip body's virtual view. */
    public static final Rect EMPTY_BOUNDS = new Rect();
    public final ChipShapeDrawable chipDrawable = new ChipShapeDrawable();
    /** Told when the close icon is clicked. */
    public View.OnClickListener onCloseIconClickListener;
    private CharSequence closeIconContentDescription;

    public Chip(Context context) {
        super(context);
        chipDrawable.setCallback(this);
        setAccessibilityDelegate(new ChipAccessibilityHelper(this, this));
    }

    /** Whether the chip has a close icon at all. */
    public final boolean hasCloseIcon() {
        return chipDrawable.closeIcon != null;
    }

    /** The close icon's touch bounds: a square at the chip's end. */
    public static Rect getCloseIconTouchBounds(Chip chip) {
        int w = chip.getWidth(), h = chip.getHeight();
        return new Rect(Math.max(0, w - h), 0, w, h);
    }

    public CharSequence getCloseIconContentDescription() {
        return closeIconContentDescription;
    }

    public void setCloseIconContentDescription(CharSequence description) {
        closeIconContentDescription = description;
    }
}
