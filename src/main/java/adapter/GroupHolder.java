package adapter;

/* Told the position of a tapped series group row. */
public interface GroupHolder {
    void onSelected(int position);
}
