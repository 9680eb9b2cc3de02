/*
 * Drives a loading indicator and a result list on the given activity: showLoading reveals the
 * indicator, then showResults hides it, rebuilds names from the list, shows their count in the
 * info view and binds a new simple-row adapter to list1.
 */
package stream;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import model.SeriesCategory;
import yellowbox.playerpro.R;

import java.util.ArrayList;

/* The search screen's results: b() while searching, e() with the task's result and matches. */
public final class StreamListController {
    public final Activity activity;
    public final ArrayList names = new ArrayList();

    public StreamListController(Activity activity) {
        this.activity = activity;
    }

    public void showLoading() {
        activity.findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    public void showResults(String result, ArrayList list) {
        activity.findViewById(R.id.loading).setVisibility(View.GONE);
        names.clear();
        for (Object item : list) {
            // Every element of list must be a SeriesCategory, or the cast throws
            // ClassCastException; names was cleared first, so only this call's entries show.
            names.add(((SeriesCategory) item).name);
        }
        ((TextView) activity.findViewById(R.id.info)).setText(String.valueOf(names.size()));
        ((ListView) activity.findViewById(R.id.list1)).setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, names));
    }
}
