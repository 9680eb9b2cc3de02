package menu;

/**
 * Hears when a presented menu closes or asks to open a submenu (true when it was opened).
 */
public interface PresenterCallback {
    void onCloseMenu(MenuContainer menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuContainer subMenu);
}
