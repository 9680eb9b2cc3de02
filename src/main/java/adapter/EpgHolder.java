package adapter;

import android.view.View;

/* Row holder of a download; keeps its row position. */
public class EpgHolder extends ItemHolder {
    public EpgHolder(View view) {
        super(view);
    }
}
