package model;

/* A tab (season or day); id "0" marks a tab that ignores taps. */
public final class TabItem {
    public final String id;
    public final String name;

    public TabItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
