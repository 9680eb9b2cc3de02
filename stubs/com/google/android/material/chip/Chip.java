// Stand-in for Material Components' Chip: a text view with a chip drawable (H_3) whose close icon is exposed to accessibility.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import ui.chip.ChipAccessibilityHelper;
import ui.chip.ChipShapeDrawable;

public class Chip extends TextView {
    /** Bounds given to the chip body's virtual view. */
    public static final Rect c0 = new Rect();
    public final ChipShapeDrawable H_3 = new ChipShapeDrawable();
    /** Told when the close icon is clicked. */
    public View.OnClickListener K_3;
    private CharSequence closeIconContentDescription;

    public Chip(Context context) {
        super(context);
        H_3.setCallback(this);
        setAccessibilityDelegate(new ChipAccessibilityHelper(this, this));
    }

    /** Whether the chip has a close icon at all. */
    public final boolean c() {
        return H_3.closeIcon != null;
    }

    /** The close icon's touch bounds: a square at the chip's end. */
    public static Rect a(Chip chip) {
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
