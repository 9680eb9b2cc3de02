package adapter;

import android.content.Context;

import java.util.ArrayList;

/*
 * Catch-up programme rows of kind 19 (listener: the screen's ActivityRef), or, with an empty list and a
 * callback.CatchUpAdapter as listener, the sink of a guide fetch (b() loading, f() listings).
 */
public final class CatchUpAdapter extends ChannelAdapter {
    public CatchUpAdapter(Context context, ArrayList items, Object listener) {
        super(context, items, 19, listener, -1);
    }

    public void showLoading() {
        ((callback.CatchUpAdapter) listener).showLoading();
    }

    public void showEpgData(ArrayList list) {
        ((callback.CatchUpAdapter) listener).showEpgData(list);
    }
}
