/*
 * Holds the title of one menu option, fixed at construction.
 */
package model;

public final class MenuOption {
    public final String title;

    public MenuOption(String title) {
        this.title = title;
    }
}
