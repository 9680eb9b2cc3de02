/*
 * Holds a show's id, name and icon, all fixed at construction.
 */
package model;

public final class ShowItem {
    public final String id;
    public final String name;
    public final String icon;

    public ShowItem(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
