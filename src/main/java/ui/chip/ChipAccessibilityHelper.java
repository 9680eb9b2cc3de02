package ui.chip;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

/**
 * Virtual view 0 is the chip body and 1 is its close icon.
 */
public final class ChipAccessibilityHelper extends touchhelper.VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList list) {
        list.add(0);
        Chip chip = this.chip;
        // View 1 is listed only when the chip has a close icon, it is visible and its click
        // listener is set.
        if (chip.hasCloseIcon() && chip.chipDrawable != null && chip.chipDrawable.closeIconVisible && chip.onCloseIconClickListener != null) {
            list.add(1);
        }
    }

    // A click on view 0 clicks the chip; on view 1 the close icon's listener hears the chip.
    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action) {
        if (action != AccessibilityNodeInfo.ACTION_CLICK) {
            return false;
        }
        if (virtualViewId == 0) {
            return chip.performClick();
        }
        if (virtualViewId == 1 && chip.onCloseIconClickListener != null) {
            chip.onCloseIconClickListener.onClick(chip);
            return true;
        }
        return false;
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfo node) {
        Chip chip = this.chip;
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        // Any id other than 1 gets an empty description and the Chip.EMPTY_BOUNDS bounds.
        if (virtualViewId != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.EMPTY_BOUNDS);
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
        accessibilityNodeInfo.setBoundsInParent(Chip.getCloseIconTouchBounds(chip));
        node.addAction(NodeAction.CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
