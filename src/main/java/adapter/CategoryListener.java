package adapter;

/* Told the position of a tapped category row. */
public interface CategoryListener {
    void onSelected(int position);
}
