package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dispatch.DispatchHolder;
import model.DownloadItem;

import java.util.ArrayList;

/* Rows of the downloads screen: the saved icon and the title; a tap plays the item (kind 9). */
public final class DownloadAdapter extends ChannelAdapter {
    public final DispatchHolder listener;

    public DownloadAdapter(Context context, ArrayList items, DispatchHolder listener) {
        super(context, items, 9, listener, -1);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, view, parent);
        // the icon saved under /tempim/ when the download was kept; "null" when there was none
        Drawable icon = Drawable.createFromPath(((DownloadItem) items.get(position)).icon);
        row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return row;
    }
}
