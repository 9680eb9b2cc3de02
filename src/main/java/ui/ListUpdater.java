package ui;

/* Receives the id picked in a category list. */
public interface ListUpdater {
    void update(int selectedId);
}
