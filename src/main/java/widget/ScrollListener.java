package widget;

/**
 * Hears a paging view: the page selected, scroll state changes and scroll progress.
 */
public interface ScrollListener {
    void onItemSelected(int position);

    void onStateChanged(int state);

    void onProgress(int position, float offset);
}
