package menu;

/**
 * A menu that can perform one of its items.
 */
public interface MenuModel {
    boolean performItemAction(MenuItemEntry item, PresenterCallback preferred, int flags);
}
