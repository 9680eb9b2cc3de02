/*
 * A menu opened from one item of a parent menu; asking it for its root walks up through the
 * parents to the top-level menu.
 */
package menu;

/**
 * The submenu that an item of parentMenu opens.
 */
public class SubMenuContainer extends MenuContainer {
    public final MenuContainer parentMenu;
    public final MenuItemEntry menuItem;

    public SubMenuContainer(MenuContainer parentMenu, MenuItemEntry menuItem) {
        this.parentMenu = parentMenu;
        this.menuItem = menuItem;
    }

    @Override
    public MenuContainer getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
