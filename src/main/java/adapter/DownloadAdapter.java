package adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.dispatch.DispatchHolder;
import app.listener.ClickListener;
import model.DownloadItem;

import java.util.List;

/* Rows of the downloads screen: the saved icon and the title; a tap plays the item (kind 9). */
public final class DownloadAdapter extends BaseAdapter {
    public final List items;
    public final DispatchHolder listener;

    public DownloadAdapter(List items, DispatchHolder listener) {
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
        EpgHolder holder = view != null ? (EpgHolder) row.getTag() : new EpgHolder(row);
        holder.position = position;
        row.setTag(holder);
        DownloadItem item = (DownloadItem) items.get(position);
        row.setText(item.title);
        row.setPadding(16, 16, 16, 16);
        // the icon saved under /tempim/ when the download was kept; "null" when there was none
        Drawable icon = Drawable.createFromPath(item.F);
        row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        row.setOnClickListener(new ClickListener(this, 9, holder));
        return row;
    }
}
