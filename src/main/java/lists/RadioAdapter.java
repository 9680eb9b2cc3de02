package lists;

import android.content.Context;

import adapter.ChannelAdapter;

import java.util.ArrayList;

/* Radio station rows; a tap plays the station (kind 13). */
public final class RadioAdapter extends ChannelAdapter {
    public RadioAdapter(Context context, ArrayList items, Object listener) {
        super(context, items, 13, listener, -1);
    }
}
