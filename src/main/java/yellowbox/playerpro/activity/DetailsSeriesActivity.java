/*
 * Shows a series by the series_id and name extras: the name at once, and then, from a background
 * get_series_info call, the plot, the season tabs and the episodes. The episodes object is kept
 * whole, keyed by season number, and loadEpisodes turns the chosen season into text lines in
 * EpisodePager.all and into one page chip per PAGE lines. setPage copies a single page into the
 * list view and marks its chip in pageAdapter. The first season is opened as soon as the seasons
 * arrive.
 */
package yellowbox.playerpro.activity;

import adapter.ChannelAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.listener.ClickListener;

import details.ActivityHolder;

import java.util.ArrayList;

import lists.ListSelectionAdapter;

import model.ChannelItem;
import model.SeriesItem;
import model.TabItem;

import org.json.JSONArray;
import org.json.JSONObject;

import yellowbox.playerpro.R;

/* A series: its info, season tabs, and the chosen season's episodes in pages of PAGE. */
public class DetailsSeriesActivity extends Activity {
    /**
     * Episodes per page; this drives both the slice in setPage and the chip labels in
     * loadEpisodes.
     */
    static final int PAGE = 10;
    public final ArrayList seasons = new ArrayList();
    public String seasonNumber;
    public EpisodePager seasonPager;
    public ChannelAdapter seasonAdapter;
    public final ArrayList pages = new ArrayList();
    public ListSelectionAdapter pageAdapter;
    /**
     * Starts as an empty object, so loadEpisodes shows nothing before the info arrives rather than
     * failing.
     */
    private JSONObject episodes = new JSONObject();

    /* The episodes of the chosen season, one page at a time. */
    public class EpisodePager {
        public final ArrayList<String> all = new ArrayList<>();
        public final ArrayList<String> shown = new ArrayList<>();
        public final ArrayAdapter<String> adapter = new ArrayAdapter<>(DetailsSeriesActivity.this, android.R.layout.simple_list_item_1, shown);
        public int page;

        /**
         * Page must lie within the chips that loadEpisodes built; the view, the adapter and the
         * marked chip are all updated together.
         */
        public void setPage(int page) {
            this.page = page;
            shown.clear();
            // With 23 episodes, page 2 takes subList(20, 23), three lines; with no episodes, page
            // 0 takes subList(0, 0) and shows an empty list.
            shown.addAll(all.subList(page * PAGE, Math.min(all.size(), (page + 1) * PAGE)));
            adapter.notifyDataSetChanged();
            pageAdapter.selectedIndex = page;
            pageAdapter.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_series);
        final String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.title)).setText(name);
        seasonPager = new EpisodePager();
        ((ListView) findViewById(R.id.episodeList)).setAdapter(seasonPager.adapter);
        pageAdapter = new ListSelectionAdapter(this, pages, new ActivityHolder(this));
        ((ListView) findViewById(R.id.pageList)).setAdapter(pageAdapter);
        seasonAdapter = new ChannelAdapter(this, seasons, 15, new ActivityHolder(this), 0);
        ((ListView) findViewById(R.id.seasonList)).setAdapter(seasonAdapter);
        final String id = getIntent().getStringExtra("series_id");
        new Thread(() -> {
            try {
                JSONObject info = new JSONObject(CategoryScreenActivity.api(this, "get_series_info", "series_id", id));
                JSONObject about = info.optJSONObject("info");
                String plot = about == null ? "" : about.optString("plot");
                JSONArray list = info.getJSONArray("seasons");
                JSONObject eps = info.getJSONObject("episodes");
                runOnUiThread(() -> {
                    ((TextView) findViewById(R.id.plot)).setText(plot);
                    findViewById(R.id.infoButton).setOnClickListener(new ClickListener(this, 1, new SeriesItem(name)));
                    // Assigned on the UI thread, where loadEpisodes also reads it.
                    episodes = eps;
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject s = list.optJSONObject(i);
                        seasons.add(new TabItem(s.optString("season_number"), s.optString("name")));
                    }
                    seasonAdapter.refresh();
                    // A series with no seasons keeps an empty episode list and no page chips.
                    if (!seasons.isEmpty()) {
                        seasonNumber = ((TabItem) seasons.get(0)).id;
                        loadEpisodes();
                    }
                });
            } catch (Exception e) {
            }
        }).start();
    }

    /* Shows the episodes of seasonNumber from page one, with one page chip per PAGE episodes. */
    public void loadEpisodes() {
        seasonPager.all.clear();
        // A season missing from episodes yields null, which the loop condition turns into no
        // lines.
        JSONArray list = episodes.optJSONArray(seasonNumber);
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject e = list.optJSONObject(i);
            seasonPager.all.add(e.optString("episode_num") + ". " + e.optString("title"));
        }
        pages.clear();
        // With 23 episodes the chips read 1-10, 11-20 and 21-23; with none, no chip is added.
        for (int p = 0; p * PAGE < seasonPager.all.size(); p++) {
            pages.add(new ChannelItem((p * PAGE + 1) + "-" + Math.min(seasonPager.all.size(), (p + 1) * PAGE)));
        }
        seasonPager.setPage(0);
    }
}
