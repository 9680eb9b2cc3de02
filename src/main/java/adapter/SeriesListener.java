package adapter;

/* Told the position of a tapped series row. */
public interface SeriesListener {
    void onSelected(int position);
}
