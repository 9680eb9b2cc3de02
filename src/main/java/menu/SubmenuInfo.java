package menu;

/**
 * One menu a cascading popup is showing.
 */
public final class SubmenuInfo {
    public final MenuContainer menu;

    public SubmenuInfo(MenuContainer menu) {
        this.menu = menu;
    }
}
