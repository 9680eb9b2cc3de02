package lists;

import adapter.ChannelAdapter;

import android.content.Context;

import java.util.ArrayList;

/* Page chips of the series detail screen (kind 10 rows); listener is its details.ActivityHolder. */
public class ListSelectionAdapter extends ChannelAdapter {
    public ListSelectionAdapter(Context context, ArrayList items, Object listener) {
        super(context, items, 10, listener, 0);
    }
}
