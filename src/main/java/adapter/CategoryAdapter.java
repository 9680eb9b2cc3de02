package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.Category;
import model.CategoryItem;
import model.MovieItem;

/*
 * Category list of a category screen: shows each Category as a MovieItem row (id, name) in its own
 * list (search narrows it); rows of kind 11 tell the CategoryListener. A list of CategoryItem instead
 * uses kind 14 rows, selected by id.
 */
public class CategoryAdapter extends ChannelAdapter {
    public int selectedId;

    public CategoryAdapter(Context context, ArrayList list, Object listener) {
        super(context, new ArrayList(), !list.isEmpty() && list.get(0) instanceof CategoryItem ? 14 : 11, listener, -1);
        for (Object item : list) {
            add(item);
        }
    }

    public void add(Object item) {
        items.add(item instanceof Category ? new MovieItem(((Category) item).id, ((Category) item).name, null, null) : item);
    }

    public void setSelectedPosition(int position) {
        hasSelection = Boolean.TRUE;
        selectedIndex = position;
        refresh();
    }

    @Override
    protected boolean isSelected(int position) {
        return kind == 14 ? ((CategoryItem) items.get(position)).id == selectedId : super.isSelected(position);
    }
}
