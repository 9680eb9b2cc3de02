/*
 * The provider, returned for every view by getAccessibilityNodeProvider, sends the host id to
 * createHostNode, which lists the subclass's visible ids as children, and any other id to
 * createVirtualNode, which sets shared defaults before the subclass fills the node. Accessibility
 * focus among virtual views is tracked here alone, in focusedId. Other actions on a virtual view
 * go to onPerformActionForVirtualView, while actions on the host id go to the host view itself.
 */
package touchhelper;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import nodeinfo.NodeInfo;

import java.util.ArrayList;

/**
 * Explore-by-touch helper: exposes virtual views inside one host view through the framework's
 * node provider. The subclass lists the visible virtual views and fills in each one's node.
 */
public abstract class VirtualViewHelper extends View.AccessibilityDelegate {
    /**
     * View.NO_ID (-1) stands for the host, so no virtual view may use -1 as its id.
     */
    public static final int HOST_ID = View.NO_ID;
    public final View host;
    /** The virtual view holding accessibility focus, or HOST_ID for none. */
    private int focusedId = HOST_ID;
    private final AccessibilityNodeProvider provider = new AccessibilityNodeProvider() {
        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            return virtualViewId == HOST_ID ? createHostNode() : createVirtualNode(virtualViewId);
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            if (virtualViewId == HOST_ID) {
                return host.performAccessibilityAction(action, arguments);
            }
            switch (action) {
                case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS:
                    focusedId = virtualViewId;
                    return true;
                case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS:
                    // Clearing succeeds only for the view that holds focus; any other id leaves
                    // focusedId unchanged and returns false.
                    boolean had = focusedId == virtualViewId;
                    focusedId = had ? HOST_ID : focusedId;
                    return had;
                default:
                    return onPerformActionForVirtualView(virtualViewId, action);
            }
        }
    };

    public VirtualViewHelper(View host) {
        this.host = host;
    }

    public abstract void getVisibleVirtualViews(ArrayList list);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, NodeInfo node);

    /** Any action but accessibility focus on a virtual view; true when it was performed. */
    public abstract boolean onPerformActionForVirtualView(int virtualViewId, int action);

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        return provider;
    }

    private AccessibilityNodeInfo createHostNode() {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host);
        host.onInitializeAccessibilityNodeInfo(info);
        ArrayList<Integer> ids = new ArrayList<>();
        getVisibleVirtualViews(ids);
        // Unboxes each entry, so the subclass must add only Integer ids: a null throws
        // NullPointerException, and any other type throws ClassCastException.
        for (int id : ids) {
            info.addChild(host, id);
        }
        return info;
    }

    private AccessibilityNodeInfo createVirtualNode(int virtualViewId) {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(host, virtualViewId);
        info.setEnabled(true);
        info.setFocusable(true);
        info.setClassName(View.class.getName());
        info.setPackageName(host.getContext().getPackageName());
        info.setParent(host);
        info.setAccessibilityFocused(focusedId == virtualViewId);
        // Offers just one of the two focus actions, matching the current state, so focus can be
        // taken when absent and released when held.
        info.addAction(focusedId == virtualViewId ? AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS : AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS);
        // The subclass fills the node only after the shared defaults above are set.
        onPopulateNodeForVirtualView(virtualViewId, new NodeInfo(info));
        return info;
    }
}
