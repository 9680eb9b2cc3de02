package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.SeriesCategory;

/* Series screen list: group rows (SeriesCategory, kind 17) and series rows (kind 12); listener takes both. */
public class SeriesAdapter extends ChannelAdapter {
    public SeriesAdapter(Context context, ArrayList items, Object listener) {
        super(context, items, 12, listener, -1);
    }

    @Override
    protected int kindOf(Object item) {
        return item instanceof SeriesCategory ? 17 : 12;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return kindOf(items.get(position)) == 17 ? 1 : 0;
    }
}
