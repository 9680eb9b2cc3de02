/*
 * Fetches the series categories and the full series list on a background thread, then shows the
 * categories followed by the series. The raw series body is also passed to
 * CategoryScreenActivity.store before it is parsed. groupOf links each ShowItem to its
 * category_id, so show can filter without another request. Taps arrive through onSelected: a
 * category reloads the list with only its series, and a series opens DetailsSeriesActivity.
 */
package yellowbox.playerpro.activity;

import adapter.GroupHolder;
import adapter.SeriesAdapter;
import adapter.SeriesListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.dispatch.DispatchHolder;

import java.util.ArrayList;

import model.SeriesCategory;
import model.ShowItem;

import org.json.JSONArray;
import org.json.JSONObject;

import repository.StreamRepository;

import yellowbox.playerpro.R;

/* Series groups, then the series of the tapped group (all at first); a tapped series opens its details. */
public class SeriesActivity extends Activity implements SeriesListener, GroupHolder {
    public final ArrayList seriesItems = new ArrayList();
    public View loadingView;
    public View contentView;
    public SeriesAdapter adapter;
    /**
     * Filled on the worker thread and read only after runOnUiThread, like allSeries and groupOf.
     */
    private final ArrayList groups = new ArrayList();
    private final ArrayList allSeries = new ArrayList();
    private final java.util.HashMap<Object, String> groupOf = new java.util.HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        loadingView = findViewById(R.id.loadingView);
        contentView = findViewById(R.id.contentView);
        adapter = new SeriesAdapter(this, seriesItems, this);
        ((ListView) contentView).setAdapter(adapter);
        // The loading view is shown by DispatchHolder kind 18 and hidden again in show.
        new DispatchHolder(18, this).showLoading();
        new Thread(() -> {
            try {
                JSONArray cats = new JSONArray(CategoryScreenActivity.api(this, "get_series_categories", null, null));
                for (int i = 0; i < cats.length(); i++) {
                    JSONObject o = cats.getJSONObject(i);
                    groups.add(new SeriesCategory(o.getString("category_id"), o.getString("category_name"), "", "series"));
                }
                String body = CategoryScreenActivity.api(this, "get_series", null, null);
                CategoryScreenActivity.store(this, new StreamRepository(this, 7), "series", "date_series", body);
                JSONArray series = new JSONArray(body);
                for (int i = 0; i < series.length(); i++) {
                    JSONObject o = series.getJSONObject(i);
                    ShowItem show = new ShowItem(o.getString("series_id"), o.getString("name"), o.optString("cover"));
                    allSeries.add(show);
                    groupOf.put(show, o.optString("category_id"));
                }
            } catch (Exception e) {
            }
            // Placed outside the try, so the loading view goes away even when a request fails, and
            // whatever was parsed before the failure is shown.
            runOnUiThread(() -> show(null));
        }).start();
    }

    /* Shows the groups and the series of group id (all when null). */
    private void show(String groupId) {
        seriesItems.clear();
        // Categories always head the list, so tapping one lets the user switch to another group.
        seriesItems.addAll(groups);
        for (Object s : allSeries) {
            // With group "5", every category stays listed, followed by only the series whose
            // category_id is "5".
            if (groupId == null || groupId.equals(groupOf.get(s))) {
                seriesItems.add(s);
            }
        }
        adapter.refresh();
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected(int position) {
        // Position indexes seriesItems, the same list the adapter draws from.
        Object item = seriesItems.get(position);
        if (item instanceof SeriesCategory) {
            show(((SeriesCategory) item).id);
            return;
        }
        Intent intent = new Intent(this, DetailsSeriesActivity.class);
        // The extras match the ones DetailsSeriesActivity reads in onCreate.
        intent.putExtra("series_id", ((ShowItem) item).id);
        intent.putExtra("name", ((ShowItem) item).name);
        startActivity(intent);
    }
}
