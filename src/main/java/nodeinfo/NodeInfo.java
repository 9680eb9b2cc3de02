/*
 * Keeps one framework accessibility node and forwards each added action, such as NodeAction.CLICK,
 * straight to it.
 */
package nodeinfo;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a framework accessibility node.
 */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void addAction(AccessibilityNodeInfo.AccessibilityAction action) {
        info.addAction(action);
    }
}
