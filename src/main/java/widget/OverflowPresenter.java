package widget;

import menu.MenuContainer;
import menu.PresenterCallback;

/**
 * Presents a toolbar's menu: the items that fit as buttons, the rest behind the overflow button.
 * callback hears when its menus close or open submenus.
 */
public class OverflowPresenter {
    public PresenterCallback callback;
    public MenuContainer menu;
    private boolean overflowShowing;

    public boolean showOverflowMenu() {
        overflowShowing = menu != null && !menu.items.isEmpty();
        return overflowShowing;
    }

    public void hideOverflowMenu() {
        overflowShowing = false;
    }

    public boolean isOverflowShowing() {
        return overflowShowing;
    }
}
