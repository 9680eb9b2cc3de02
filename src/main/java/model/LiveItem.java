/*
 * Holds a live entry's name, fixed when constructed.
 */
package model;

public final class LiveItem {
    public final String name;

    public LiveItem(String name) {
        this.name = name;
    }
}
