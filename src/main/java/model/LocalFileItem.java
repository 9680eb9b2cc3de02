/*
 * Pairs a local file's title with its url, both fixed at construction.
 */
package model;

public final class LocalFileItem {
    public final String title;
    public final String url;

    public LocalFileItem(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
