package menu;

import java.util.ArrayList;

/**
 * A menu: its items and the presenters showing it, which hear when it closes or opens a submenu.
 */
public class MenuContainer implements MenuModel {
    /** Keeps the menu open when an item opens a submenu. */
    public static final int FLAG_KEEP_OPEN_ON_SUBMENU_OPENED = 4;
    public final ArrayList<MenuItemEntry> items = new ArrayList<>();
    public final ArrayList<PresenterCallback> presenters = new ArrayList<>();
    private boolean closing;

    public MenuContainer getRootMenu() {
        return this;
    }

    public MenuItemEntry add(CharSequence title) {
        MenuItemEntry item = new MenuItemEntry(title);
        items.add(item);
        return item;
    }

    public SubMenuContainer addSubMenu(CharSequence title) {
        MenuItemEntry item = add(title);
        item.subMenu = new SubMenuContainer(this, item);
        return item.subMenu;
    }

    public void close(boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        for (PresenterCallback presenter : new ArrayList<>(presenters)) {
            presenter.onCloseMenu(this, allMenusAreClosing);
        }
        closing = false;
    }

    /**
     * An item with a submenu has it opened by the preferred presenter or else the menu's own
     * presenters; if none opens it the whole menu closes. Any other item closes the menu.
     */
    @Override
    public boolean performItemAction(MenuItemEntry item, PresenterCallback preferred, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        if (!item.hasSubMenu()) {
            close(true);
            return false;
        }
        if ((flags & FLAG_KEEP_OPEN_ON_SUBMENU_OPENED) == 0) {
            close(false);
        }
        boolean opened = preferred != null && preferred.onOpenSubMenu(item.subMenu);
        for (PresenterCallback presenter : new ArrayList<>(presenters)) {
            opened = opened || presenter.onOpenSubMenu(item.subMenu);
        }
        if (!opened) {
            close(true);
        }
        return opened;
    }
}
