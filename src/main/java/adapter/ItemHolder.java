package adapter;

import android.view.View;
import android.widget.TextView;

/* Row holder: keeps the row's view and the position it shows now. */
public class ItemHolder {
    public final TextView view;
    public int position;

    public ItemHolder(View view) {
        this.view = (TextView) view;
    }

    public int getPosition() {
        return position;
    }
}
