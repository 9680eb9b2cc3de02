/*
 * Each row is an inflated single-line text view whose tag holds a holder picked by the row's kind.
 * The view's click listener is built from this adapter, that kind and the holder. On every bind,
 * getView stores the position in the holder, sets the text from label and marks the selected row.
 * Selection is selectedIndex gated by hasSelection. Subclasses change the row kind per item
 * through kindOf and the selection rule through isSelected.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.listener.ClickListener;

import catchuplist.EpgDayHolder;

import epglist.ProgramHolder;

import java.util.ArrayList;

import model.*;

/*
 * List adapter of one-line rows; kind is the ClickListener kind of its rows and picks their holder.
 * Kinds 15, 20 and 21 (tabs and category pickers) keep their listener as selectionListener.
 */
public class ChannelAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;
    public final int kind;
    /**
     * Set only for kinds other than 15, 20 and 21; otherwise it stays null.
     */
    public Object listener;
    /**
     * Set only for kinds 15, 20 and 21; otherwise it stays null.
     */
    public Object selectionListener;
    /**
     * Meaningful only while hasSelection is TRUE, as isSelected checks both.
     */
    public int selectedIndex;
    /**
     * A Boolean rather than a boolean, so it can be null; isSelected treats null like false.
     */
    public Boolean hasSelection;

    public ChannelAdapter(Context context, ArrayList items, int kind, Object listener, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.kind = kind;
        if (kind == 15 || kind == 20 || kind == 21) {
            this.selectionListener = listener;
        } else {
            this.listener = listener;
        }
        this.selectedIndex = selectedIndex;
        // A negative index starts with no selection: passing -1 gives false, and passing 3 gives
        // true with row 3 selected.
        this.hasSelection = selectedIndex >= 0;
    }

    public void refresh() {
        notifyDataSetChanged();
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
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    /* Row kind of an item: the adapter's kind unless a subclass mixes rows. */
    protected int kindOf(Object item) {
        return kind;
    }

    protected boolean isSelected(int position) {
        // Boolean.TRUE.equals avoids unboxing, so a null hasSelection reads as unselected instead
        // of throwing.
        return Boolean.TRUE.equals(hasSelection) && position == selectedIndex;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int rowKind = kindOf(items.get(position));
        // A recycled view brings back the holder made when it was inflated.
        ItemHolder holder = view == null ? null : (ItemHolder) view.getTag();
        if (holder == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = newHolder(rowKind, view);
            view.setTag(holder);
            // The holder and listener are made only when a row is inflated, and recycled rows keep
            // them. Adapters mixing row kinds depend on view types to keep kinds apart.
            view.setOnClickListener(new ClickListener(this, rowKind, holder));
        }
        // Updated on every bind because a recycled holder still carries the position it last
        // showed.
        holder.position = position;
        holder.view.setText(label(items.get(position)));
        view.setActivated(isSelected(position));
        // Unselected rows get colour 0, clearing a tint a recycled view may still carry.
        view.setBackgroundColor(isSelected(position) ? 0xFF3F51B5 : 0);
        return view;
    }

    private static ItemHolder newHolder(int kind, View view) {
        switch (kind) {
            case 7: return new VodHolder(view);
            case 9: return new EpgHolder(view);
            case 8: return new ChannelHolder(view);
            case 10: return new MenuHolder(view);
            case 12: return new ChannelItemHolder(view);
            case 13: return new SeriesHolder(view);
            case 14: return new CategoryHolder(view);
            case 15: return new SeasonHolder(view);
            case 16: return new SelectionHolder(view);
            case 17: return new ScheduleHolder(view);
            case 18: return new LocalFileHolder(view);
            case 19: return new catchuplist.CatchUpHolder(view);
            case 20: return new EpgDayHolder(view);
            case 21: return new ProgramHolder(view);
            // Any kind not listed, such as 11, gets a plain ItemHolder.
            default: return new ItemHolder(view);
        }
    }

    /* The text a row shows for its item. */
    static String label(Object item) {
        // Checks run in order, and the first matching type supplies the text.
        if (item instanceof MovieItem) return ((MovieItem) item).name;
        if (item instanceof LiveItem) return ((LiveItem) item).name;
        if (item instanceof ShowItem) return ((ShowItem) item).name;
        if (item instanceof SeriesCategory) return ((SeriesCategory) item).name;
        if (item instanceof TabItem) return ((TabItem) item).name;
        if (item instanceof ChannelItem) return ((ChannelItem) item).name;
        if (item instanceof DetailItem) return ((DetailItem) item).name;
        if (item instanceof MenuOption) return ((MenuOption) item).title;
        if (item instanceof CategoryItem) return ((CategoryItem) item).name;
        if (item instanceof LocalFileItem) return ((LocalFileItem) item).title;
        if (item instanceof DownloadItem) return ((DownloadItem) item).title;
        if (item instanceof ArchivedEpgEntry) {
            ArchivedEpgEntry entry = (ArchivedEpgEntry) item;
            // start and end are "yyyy-MM-dd HH:mm:ss"; the row shows the times of day and the title
            return entry.start.substring(11, 16) + " - " + entry.end.substring(11, 16) + "  " + new String(android.util.Base64.decode(entry.title, 0));
        }
        // Any other item shows its toString, and a null item shows "null".
        return String.valueOf(item);
    }
}
