package epglist;

import android.view.View;

import adapter.ItemHolder;

/* Row holder of a guide category; keeps its row position. */
public class ProgramHolder extends ItemHolder {
    public ProgramHolder(View view) {
        super(view);
    }
}
