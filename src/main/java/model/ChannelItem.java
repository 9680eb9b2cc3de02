/*
 * Holds just a channel's name, set once at construction.
 */
package model;

public final class ChannelItem {
    public final String name;

    public ChannelItem(String name) {
        this.name = name;
    }
}
