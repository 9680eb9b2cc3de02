/*
 * Holds an id, name, icon and url; radio stations fill all four, and guide categories leave icon
 * and url empty.
 */
package model;

public final class MovieItem {
    public final String id;
    public final String name;
    public final String icon;
    public final String url;

    public MovieItem(String id, String name, String icon, String url) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.url = url;
    }
}
