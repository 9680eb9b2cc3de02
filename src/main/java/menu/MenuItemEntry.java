package menu;

/**
 * One menu item; subMenu is set when it opens a submenu.
 */
public class MenuItemEntry {
    public final CharSequence title;
    public boolean enabled = true;
    public SubMenuContainer subMenu;

    public MenuItemEntry(CharSequence title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
