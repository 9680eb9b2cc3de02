package ui.chip;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * Virtual view 0 is the chip body and 1 is its close icon.
 */
public final class ChipAccessibilityHelper extends touchhelper.VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList list) {
        list.add(0);
        Rect rect = Chip.c0;
        Chip chip = this.chip;
        // View 1 is listed only when chip.c() is true, the close icon is visible and K_3 is
        // non-null.
        if (chip.c() && chip.H_3 != null && chip.H_3.closeIconVisible && chip.K_3 != null) {
            list.add(1);
        }
    }

    // A click on view 0 clicks the chip; on view 1 the close icon's listener hears the chip.
    @Override
    public final boolean onPerformActionForVirtualView(int i, int action) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }
        if (i == 0) {
            return chip.performClick();
        }
        if (i == 1 && chip.K_3 != null) {
            chip.K_3.onClick(chip);
            return true;
        }
        return false;
    }

    @Override
    public final void onPopulateNodeForVirtualView(int i, NodeInfo node) {
        Chip chip = this.chip;
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        // Any id other than 1 gets an empty description and the Chip.c0 bounds.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.c0);
            return;
        }
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            // Empty chip text becomes "", and the formatted result is trimmed so no stray spaces
            // remain.
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            accessibilityNodeInfo.setContentDescription(chip.getContext().getString(2131952036, text).trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        node.addAction(NodeAction.CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
