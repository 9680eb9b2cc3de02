/*
 * Holds a single detail name, fixed when constructed.
 */
package model;

public final class DetailItem {
    public final String name;

    public DetailItem(String name) {
        this.name = name;
    }
}
