package model;

/* A search hit from the cached lists: type is series, movie or live. */
public final class SeriesCategory {
    public final String id;
    public final String name;
    public final String icon;
    public final String type;

    public SeriesCategory(String id, String name, String icon, String type) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
    }
}
