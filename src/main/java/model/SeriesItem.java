/*
 * Holds a series entry's name, fixed at construction.
 */
package model;

public final class SeriesItem {
    public final String name;

    public SeriesItem(String name) {
        this.name = name;
    }
}
