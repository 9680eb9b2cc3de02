package adapter;

import android.content.Context;

import java.util.ArrayList;

/* Plain list of rows (chooser options, related movies, local files); kind is their ClickListener kind. */
public class ListAdapter extends ChannelAdapter {
    public ListAdapter(Context context, ArrayList items, int kind, Object listener) {
        super(context, items, kind, listener, -1);
    }
}
