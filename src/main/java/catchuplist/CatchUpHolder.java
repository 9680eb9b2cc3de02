package catchuplist;

import android.view.View;

import adapter.ItemHolder;

/* Row holder of a catch-up programme; keeps its row position. */
public class CatchUpHolder extends ItemHolder {
    public CatchUpHolder(View view) {
        super(view);
    }
}
