package adapter;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.listener.ClickListener;
import catchuplist.CatchUpHolder;
import model.ArchivedEpgEntry;

import java.util.ArrayList;
import java.util.List;

/*
 * Catch-up programme rows (listener: the screen's ActivityRef), or, with an empty list and a
 * callback.CatchUpAdapter as listener, the sink of a guide fetch (b() loading, f() listings).
 */
public final class CatchUpAdapter extends BaseAdapter {
    public final List items;
    public final Object listener;

    public CatchUpAdapter(List items, Object listener) {
        this.items = items;
        this.listener = listener;
    }

    public void b() {
        ((callback.CatchUpAdapter) listener).showLoading();
    }

    public void f(ArrayList list) {
        ((callback.CatchUpAdapter) listener).showEpgData(list);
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
        CatchUpHolder holder = view != null ? (CatchUpHolder) row.getTag() : new CatchUpHolder(row);
        holder.position = position;
        row.setTag(holder);
        ArchivedEpgEntry entry = (ArchivedEpgEntry) items.get(position);
        // start and end are "yyyy-MM-dd HH:mm:ss"; the row shows the times of day and the title
        row.setText(entry.start.substring(11, 16) + " - " + entry.end.substring(11, 16) + "  " + new String(Base64.decode(entry.title, 0)));
        row.setPadding(16, 16, 16, 16);
        row.setOnClickListener(new ClickListener(this, 19, holder));
        return row;
    }
}
