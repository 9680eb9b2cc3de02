package catchuplist;

import android.view.View;

import adapter.ItemHolder;

/* Row holder of a catch-up day tab; keeps its row position. */
public class EpgDayHolder extends ItemHolder {
    public EpgDayHolder(View view) {
        super(view);
    }
}
