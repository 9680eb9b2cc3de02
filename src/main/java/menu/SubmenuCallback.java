package menu;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import app.tasks.BackgroundTask;

/**
 * Hover listener of a cascading popup's menus: hovering an item closes the submenu shown after
 * that item's menu and, shortly after, opens the item's own submenu.
 */
public final class SubmenuCallback {
    /** Delay before a hovered item's submenu opens. */
    public static final int SUBMENU_TIMEOUT_MS = 200;
    public final Object popup;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SubmenuCallback(CascadingPopup popup) {
        this.popup = popup;
    }

    public void onItemHoverEnter(MenuContainer menu, MenuItemEntry item) {
        handler.removeCallbacksAndMessages(null);
        ArrayList<SubmenuInfo> showing = ((CascadingPopup) popup).showing;
        SubmenuInfo next = null;
        for (int i = 0; i < showing.size() - 1; i++) {
            if (showing.get(i).menu == menu) {
                next = showing.get(i + 1);
            }
        }
        handler.postAtTime(new BackgroundTask(next, item, menu, this, 14), SystemClock.uptimeMillis() + SUBMENU_TIMEOUT_MS);
    }
}
