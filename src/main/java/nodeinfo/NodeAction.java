package nodeinfo;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/**
 * Accessibility actions a node can offer.
 */
public final class NodeAction {
    public static final AccessibilityAction CLICK = AccessibilityAction.ACTION_CLICK;
}
