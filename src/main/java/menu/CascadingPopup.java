package menu;

import java.util.ArrayList;

/**
 * A popup showing a menu with its open submenus cascading beside it, the last one on top.
 * While ignoreClose is set a closing menu does not take the rest of the popup with it.
 */
public class CascadingPopup implements PresenterCallback {
    public final ArrayList<SubmenuInfo> showing = new ArrayList<>();
    public boolean ignoreClose;

    public void show(MenuContainer menu) {
        showing.add(new SubmenuInfo(menu));
        menu.presenters.add(this);
    }

    public boolean isShowing() {
        return !showing.isEmpty();
    }

    /** Closes the menu and the submenus opened from it; with allMenusAreClosing all of the popup. */
    @Override
    public void onCloseMenu(MenuContainer menu, boolean allMenusAreClosing) {
        for (int i = 0; i < showing.size(); i++) {
            if (showing.get(i).menu == menu) {
                while (showing.size() > i) {
                    showing.remove(showing.size() - 1).menu.presenters.remove(this);
                }
                break;
            }
        }
        if (allMenusAreClosing && !ignoreClose && !showing.isEmpty()) {
            showing.get(0).menu.close(true);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuContainer subMenu) {
        show(subMenu);
        return true;
    }
}
