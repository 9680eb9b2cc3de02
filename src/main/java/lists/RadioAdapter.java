package lists;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import adapter.SeriesHolder;
import app.listener.ClickListener;
import model.MovieItem;

import java.util.List;

/* Radio station rows; a tap plays the station (kind 13). */
public final class RadioAdapter extends BaseAdapter {
    public final List items;
    public final Object listener;

    public RadioAdapter(List items, Object listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView row = view != null ? (TextView) view : new TextView(parent.getContext());
        SeriesHolder holder = view != null ? (SeriesHolder) row.getTag() : new SeriesHolder(row);
        holder.position = position;
        row.setTag(holder);
        row.setText(((MovieItem) items.get(position)).name);
        row.setPadding(16, 16, 16, 16);
        row.setOnClickListener(new ClickListener(this, 13, holder));
        return row;
    }
}
