/*
 * In the background, kind 5 groups the activity's archive into date tabs, kind 13 fetches live
 * streams from the panel and keeps the radio ones, and every other kind fetches live categories
 * and all live streams. Results collect in first and second, and onPostExecute, on the UI thread,
 * hands them to the activity. That activity must be the class the kind implies, or the cast
 * throws.
 */
package stream;

import android.app.Activity;
import android.os.AsyncTask;

import api.ApiRequests;
import com.google.android.gms.internal.ads.AppSettings;
import helper.HttpHelper;
import model.ArchivedEpgEntry;
import model.MovieItem;
import model.TabItem;
import org.json.JSONArray;
import org.json.JSONObject;
import tasks.EpgFetchTask;
import yellowbox.playerpro.R;
import yellowbox.playerpro.activity.RadioActivity;
import yellowbox.playerpro.activity.catchup.CatchUpEpgActivity;
import yellowbox.playerpro.activity.epg.EPGOneActivity;

import java.util.ArrayList;

/* Fills a screen's lists off the UI thread; kind picks the screen: 5 catch-up day tabs, 10 guide categories and streams, 13 radio stations. */
public final class ListLoadTask extends AsyncTask {
    public final int kind;
    public final Activity activity;
    /**
     * Day tabs, radio stations or category items, depending on kind.
     */
    public final ArrayList first = new ArrayList();
    /**
     * Raw stream JSON objects, filled only in the default case.
     */
    public final ArrayList second = new ArrayList();

    public ListLoadTask(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    private JSONArray panel(AppSettings appSettings, String action) throws Exception {
        // Posts the action with the stored credentials to the settings' API URL and parses the
        // reply as a JSON array; any other reply throws and ends as "0".
        return new JSONArray(HttpHelper.post(appSettings.getApiUrl(), new ApiRequests(activity, 4).request(action, appSettings.getUsername(), appSettings.getPassword())));
    }

    @Override
    protected Object doInBackground(Object[] args) {
        try {
            switch (kind) {
                case 5: {
                    // a "Days" label (id "0") and one tab per date of the archived listings
                    first.add(new TabItem("0", activity.getString(R.string.catchup_days)));
                    ArrayList dates = new ArrayList();
                    for (Object entry : ((CatchUpEpgActivity) activity).archive) {
                        // Takes the yyyy-MM-dd part of start; archive order decides tab order, and
                        // a repeated date adds no tab.
                        String date = ((ArchivedEpgEntry) entry).start.substring(0, 10);
                        if (!dates.contains(date)) {
                            dates.add(date);
                            first.add(new TabItem(date, date));
                        }
                    }
                    return "1";
                }
                case 13: {
                    AppSettings appSettings = new AppSettings(activity);
                    JSONArray streams = panel(appSettings, "get_live_streams");
                    for (int i = 0; i < streams.length(); i++) {
                        JSONObject stream = streams.getJSONObject(i);
                        // Only entries whose stream_type is radio_streams become stations; any
                        // other entry is skipped.
                        if ("radio_streams".equals(stream.optString("stream_type"))) {
                            // The URL is server_url, then live/user/password/stream_id.ts; nothing
                            // is added between server_url and "live/".
                            String url = appSettings.getString("server_url") + "live/" + appSettings.getUsername() + "/" + appSettings.getPassword() + "/" + stream.getString("stream_id") + ".ts";
                            first.add(new MovieItem(stream.getString("stream_id"), stream.getString("name"), stream.optString("stream_icon"), url));
                        }
                    }
                    return "1";
                }
                default: {
                    AppSettings appSettings = new AppSettings(activity);
                    JSONArray categories = panel(appSettings, "get_live_categories");
                    for (int i = 0; i < categories.length(); i++) {
                        JSONObject category = categories.getJSONObject(i);
                        // Categories reuse MovieItem, with an empty icon and url.
                        first.add(new MovieItem(category.getString("category_id"), category.getString("category_name"), "", ""));
                    }
                    JSONArray streams = panel(appSettings, "get_live_streams");
                    for (int i = 0; i < streams.length(); i++) {
                        second.add(streams.getJSONObject(i));
                    }
                    return "1";
                }
            }
        } catch (Exception ex) {
            // Any network or JSON failure ends here with "0", and items already added stay in the
            // lists.
            ex.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        switch (kind) {
            case 5: {
                CatchUpEpgActivity catchUp = (CatchUpEpgActivity) activity;
                // Replaces the day list rather than appending to it, so a rerun does not duplicate
                // tabs.
                catchUp.days.clear();
                catchUp.days.addAll(first);
                catchUp.dayAdapter.refresh();
                // the first date is selected and its programmes load
                new EpgFetchTask(catchUp, 2, (TabItem) first.get(1)).execute(new String[0]);
                return;
            }
            case 13: {
                RadioActivity radio = (RadioActivity) activity;
                // Appends to the existing stations, then redraws the list.
                radio.stations.addAll(first);
                radio.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                // Reached for every kind other than 5 and 13.
                EPGOneActivity guide = (EPGOneActivity) activity;
                guide.categories.addAll(first);
                guide.streams.addAll(second);
                guide.categoryAdapter.refresh();
                // Channels load only when at least one category arrived.
                if (!first.isEmpty()) {
                    guide.loadChannels();
                }
            }
        }
    }
}
