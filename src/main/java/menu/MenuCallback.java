package menu;

import android.view.MenuItem;

/**
 * Hears a menu's item selections (true when consumed) and its changes of mode.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuContainer menu, MenuItem item);

    void onMenuModeChange(MenuContainer menu);
}
